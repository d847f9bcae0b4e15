/*
 * Stand-in for the Adxmi ad SDK's video ads (an ad service, not rebuilt).
 * Nothing is fetched: a request makes a video ready, and a shown video is
 * watched to its end at once.
 */
package net.adxmi.android.video;

import android.content.Context;

public final class VideoAdManager {
	private static VideoAdManager instance;
	private boolean ready;

	public static VideoAdManager getInstance(Context context) {
		if (instance == null) {
			instance = new VideoAdManager();
		}
		return instance;
	}

	public void requestVideoAd(VideoAdRequestListener listener) {
		ready = true;
		listener.onRequestSucceed();
	}

	public void showVideo(Context context, VideoAdListener listener) {
		if (!ready) {
			listener.onVideoPlayFail();
			return;
		}
		listener.onVideoPlayComplete();
		listener.onVideoCallback(true);
	}

	public void onDestroy() {
		ready = false;
	}
}
