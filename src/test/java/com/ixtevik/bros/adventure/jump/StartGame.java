/*
 * Starts the game the way the launcher does and prints what happened instead of asserting it.
 * Robolectric builds AndroidLauncher from a MAIN/LAUNCHER intent and runs its setup, and a host
 * Screen drives 60 frames. The output then reports the first stage, the ad SDK's recorded calls
 * and whether a billing helper was built, then the SDK calls again after teardown.
 */
package com.ixtevik.bros.adventure.jump;

import android.content.Intent;

import com.appbillingV3.GameGooglePlaySdk;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.gameone.one.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import host.Screen;
import psd.lg0311.PsdApplicationAdapter;

/**
 * The start command (README): the launcher intent opens AndroidLauncher in its host, the screen
 * draws the game's frames, and what happened is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class, launch).setup();
		Screen screen = new Screen(controller.get());
		screen.frames(60);

		// The first stage in the stage group is read as the page on screen; renderCalls covers
		// only the batch's latest begin/end cycle.
		Stage shown = PsdApplicationAdapter.getStageGroup().getStageArray().get(0);
		System.out.println("page shown: " + shown.getClass().getSimpleName() + ", actors " + shown.getActors().size
				+ ", sprites drawn in the last frame " + ((com.badlogic.gdx.graphics.g2d.SpriteBatch) shown.getBatch()).renderCalls);
		System.out.println("ad SDK asked: " + SDK.asked);
		// The GameGooglePlaySdk constructor stores itself in last, so non-null means the launch
		// built a billing helper.
		System.out.println("billing: " + (GameGooglePlaySdk.last != null ? "set up" : "not set up"));
		// Teardown runs in lifecycle order, so the second print also shows the pause and destroy
		// calls appended to SDK.asked.
		controller.pause().stop().destroy();
		System.out.println("ad SDK asked at the end: " + SDK.asked);
	}
}
