/* Stand-in for the Adxmi ad SDK: told how a video ad plays. */
package net.adxmi.android.video;

public interface VideoAdListener {
	void onVideoPlayFail();

	void onVideoPlayComplete();

	void onVideoCallback(boolean completeEffect);

	void onVideoPlayInterrupt();
}
