/*
 * Stand-in for the Vungle ad SDK (an ad service, not rebuilt). Nothing is
 * fetched: once set up an ad is playable, and it is watched to its end at once.
 */
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public final class VunglePub {
	private static final VunglePub instance = new VunglePub();
	private static final int VIDEO_MILLIS = 15000;

	private EventListener[] listeners = new EventListener[0];
	private boolean initialized;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		initialized = true;
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners = eventListeners;
		for (EventListener listener : listeners) {
			listener.onAdPlayableChanged(initialized);
		}
	}

	public void onResume() {
		Log.d("Vungle", "resumed");
	}

	public void onPause() {
		Log.d("Vungle", "paused");
	}

	public void playAd() {
		for (EventListener listener : listeners) {
			if (!initialized) {
				listener.onAdUnavailable("not initialized");
				continue;
			}
			listener.onAdStart();
			listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
			listener.onAdEnd(true);
		}
	}
}
