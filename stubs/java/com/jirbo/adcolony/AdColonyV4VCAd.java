/*
 * Stand-in for the AdColony ad SDK: a rewarded video, watched to its end at
 * once; every V4VC listener is then told of the reward.
 */
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyVideoAd {

	public AdColonyV4VCAd(String zoneId) {
		super(zoneId);
	}

	@Override
	public AdColonyV4VCAd withListener(Object listener) {
		return this;
	}

	public AdColonyV4VCAd withConfirmationDialog() {
		return this;
	}

	public AdColonyV4VCAd withResultsDialog() {
		return this;
	}

	@Override
	public void show() {
		super.show();
		for (AdColonyV4VCListener listener : AdColony.v4vcListeners) {
			listener.onAdColonyV4VCReward(new AdColonyV4VCReward());
		}
	}
}
