/* Stand-in for the Adxmi ad SDK (an ad service, not rebuilt): set up with an app id and secret. */
package net.adxmi.android;

import android.content.Context;
import android.util.Log;

public final class AdManager {
	private static AdManager instance;

	public static AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(String appId, String appSecret) {
		Log.d("Adxmi", "initialized " + appId);
	}
}
