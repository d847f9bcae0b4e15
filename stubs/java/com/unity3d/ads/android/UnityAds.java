/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt). Nothing is
 * fetched: once set up an ad can show, and a shown video is watched to its
 * end at once.
 */
package com.unity3d.ads.android;

import android.app.Activity;

public final class UnityAds {
	private static IUnityAdsListener listener;
	private static Activity activity;

	public static void init(Activity act, String gameId, IUnityAdsListener adsListener) {
		activity = act;
		listener = adsListener;
		listener.onFetchCompleted();
	}

	public static void changeActivity(Activity act) {
		activity = act;
	}

	public static boolean canShow() {
		return activity != null;
	}

	public static void show() {
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted("default", false);
		listener.onHide();
	}
}
