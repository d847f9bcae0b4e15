/*
 * Stand-in for Umeng game analytics, whose server can't be had: keeps whether
 * a session is running, and logs it and the events it is told in debug mode.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public final class UMGameAgent {
	private static final String TAG = "UMGameAgent";
	private static boolean debugMode;
	private static boolean sessionRunning;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		log("init " + context.getPackageName());
	}

	public static void onResume(Context context) {
		sessionRunning = true;
		log("session started");
	}

	public static void onPause(Context context) {
		sessionRunning = false;
		log("session ended");
	}

	public static void onEvent(Context context, String eventId) {
		log("event " + eventId + (sessionRunning ? " in session" : " outside a session"));
	}

	private static void log(String msg) {
		if (debugMode) {
			Log.d(TAG, msg);
		}
	}
}
