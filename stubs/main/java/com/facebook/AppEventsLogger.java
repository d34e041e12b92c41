package com.facebook;

import android.content.Context;

/**
 * Stand-in for Facebook's app events, whose served SDK calls its servers: it keeps whether the
 * app is active.
 */
public class AppEventsLogger {
	public static boolean active;

	public static void activateApp(Context context) {
		active = true;
	}

	public static void deactivateApp(Context context) {
		active = false;
	}
}
