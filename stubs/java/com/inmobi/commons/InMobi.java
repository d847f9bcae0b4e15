/* Stand-in for the InMobi ad SDK (an ad service, not rebuilt): set up with an app id. */
package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

public final class InMobi {

	public static void initialize(Context context, String appId) {
		Log.d("InMobi", "initialized " + appId);
	}
}
