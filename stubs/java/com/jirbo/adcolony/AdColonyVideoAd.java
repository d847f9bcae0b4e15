/* Stand-in for the AdColony ad SDK: an interstitial video, logged as shown. */
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyVideoAd {
	final String zoneId;

	public AdColonyVideoAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyVideoAd withListener(Object listener) {
		return this;
	}

	public void show() {
		Log.d("AdColony", "interstitial shown: " + zoneId);
	}
}
