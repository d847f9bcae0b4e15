/*
 * Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt): keeps
 * the application context it is initialized with.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	private static Context applicationContext;

	public static void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}
}
