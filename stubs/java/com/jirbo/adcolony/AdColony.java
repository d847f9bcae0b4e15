/*
 * Stand-in for the AdColony ad SDK (an ad service, not rebuilt): configuring
 * starts afresh; keeps the listeners told of rewarded videos.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AdColony {
	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();
	private static Activity activity;

	public static void configure(Activity act, String clientOptions, String appId, String... zoneIds) {
		activity = act;
		v4vcListeners.clear();
		Log.d("AdColony", "configured " + appId);
	}

	/**
	 * Ignored, so no availability change is ever reported, whereas AdColony tells such listeners
	 * as zones become ready.
	 */
	public static void addAdAvailabilityListener(Object listener) {
	}

	public static boolean isTablet() {
		int size = activity.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}
}
