package com.ixtevik.bros.adventure.jump;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import host.Screen;

/** Test helper: opens AndroidLauncher as the launcher or a push would, and runs the game's first frames. */
public class Launch {

	public static ActivityController<AndroidLauncher> start(Intent intent) throws Exception {
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
		new Screen(controller.get()).frames(2);
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	public static ActivityController<AndroidLauncher> start() throws Exception {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}
}
