/* Stand-in for the Adxmi ad SDK: told whether a video ad request went through. */
package net.adxmi.android.video;

public interface VideoAdRequestListener {
	void onRequestSucceed();

	void onRequestFail(int errorCode);
}
