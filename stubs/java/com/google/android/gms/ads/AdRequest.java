/* Stand-in for the AdMob ad SDK (an ad service, not rebuilt): an ad request; test devices change nothing here. */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
