/*
 * Stand-in for Umeng game analytics, whose server can't be had: keeps whether
 * a session is running and the events it is told, and logs them in debug mode.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UMGameAgent {
	private static final String TAG = "UMGameAgent";
	private static final List<String> events = new ArrayList<String>();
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
		events.add(eventId);
		log("event " + eventId + (sessionRunning ? " in session" : " outside a session"));
	}

	private static void log(String msg) {
		if (debugMode) {
			Log.d(TAG, msg);
		}
	}
}
