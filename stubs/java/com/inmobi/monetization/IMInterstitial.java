/*
 * Stand-in for the InMobi ad SDK's interstitial (an ad service, not rebuilt).
 * Nothing is fetched: loading makes it ready; showing logs it as shown, and an
 * ad with an incentivised listener is watched to its end at once.
 */
package com.inmobi.monetization;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class IMInterstitial {

	public enum State {
		INIT, READY
	}

	private final String slotId;
	private State state = State.INIT;
	private IMIncentivisedListener incentivisedListener;

	public IMInterstitial(Activity activity, String slotId) {
		this.slotId = slotId;
	}

	public void loadInterstitial() {
		state = State.READY;
	}

	public State getState() {
		return state;
	}

	public void setIMIncentivisedListener(IMIncentivisedListener listener) {
		incentivisedListener = listener;
	}

	public void show() {
		Log.d("InMobi", "interstitial shown: " + slotId);
		if (incentivisedListener != null) {
			incentivisedListener.onIncentCompleted(this, new HashMap<Object, Object>());
		}
	}
}
