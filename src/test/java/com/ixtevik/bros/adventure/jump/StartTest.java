/*
 * Checks one launch: the first stage must be MenuLoadingPage after one drawn frame, the ad SDK
 * created with a bottom banner requested, Pay backed by GameSdkPlay, and GT.DeBug off.
 */
package com.ixtevik.bros.adventure.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.gameone.one.SDK;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lorvinia.game.gt.GT;
import lorvinia.pages.MenuLoadingPage;
import psd.lg0311.PsdApplicationAdapter;
import sdk.gamelg.GameSdkPlay;
import sdk.gamelg.Pay;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsTheGameOnTheLoadingPage() throws Exception {
		// asked is a static list, so clearing it first lets the contains check see only this
		// launch's calls.
		SDK.asked.clear();
		Launch.start();

		Stage shown = PsdApplicationAdapter.getStageGroup().getStageArray().get(0);
		assertTrue(shown instanceof MenuLoadingPage);
		assertEquals(1, ((SpriteBatch) shown.getBatch()).renderCalls);
		assertTrue(SDK.created);
		assertTrue(SDK.asked.contains("adRequestBanner CENTER_BOTTOM"));
		// mPayable is private, so reflection reads the static field with get(null) to see which
		// implementation Pay was given.
		Field payable = Pay.class.getDeclaredField("mPayable");
		payable.setAccessible(true);
		assertTrue(payable.get(null) instanceof GameSdkPlay);
		assertFalse(GT.DeBug);
	}
}
