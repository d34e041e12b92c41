/*
 * Tests GameUse's ad, rating, store and analytics paths against the recording SDK, UMGameAgent and
 * AppEventsLogger classes. Before each test the recorded lists and VokPl are reset and the game is
 * launched. The launcher controller is kept so tests can pause, destroy or inspect the activity.
 * Expected results are compared as ordered call strings.
 */
package sdk.gamelg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.facebook.AppEventsLogger;
import com.gameone.one.SDK;
import com.ixtevik.bros.adventure.jump.AndroidLauncher;
import com.ixtevik.bros.adventure.jump.Launch;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lorvinia.configs.Config;
import psd.lg0311.PsdApplicationAdapter;
import psd.utils.Storage;

@RunWith(RobolectricTestRunner.class)
public class GameUseTest {
	ActivityController<AndroidLauncher> launcher;

	@Before
	public void launch() throws Exception {
		SDK.asked.clear();
		UMGameAgent.sent.clear();
		GameUse.VokPl = false;
		launcher = Launch.start();
	}

	@Test
	public void noAdsAfterMoreThanThreeSpentIsKeptAcrossRestart() throws Exception {
		assertTrue(SDK.asked.contains("adRequestBanner CENTER_BOTTOM"));
		// Spending 2 keeps the banner; 1.5 more makes 3.5, above three, which must switch ads off
		// and hide the banner.
		GameUse.addMoney(2);
		assertTrue(SDK.bannerShown);
		GameUse.addMoney(1.5f);
		assertTrue(GameUse.isNoAD());
		assertFalse(SDK.bannerShown);

		// The in-memory NoAD flag is cleared before relaunch, so isNoAD must come back from
		// storage, with no banner request and no interstitial after it.
		launcher.pause().stop().destroy();
		GameUse.NoAD = false;
		SDK.asked.clear();
		Launch.start();
		assertTrue(GameUse.isNoAD());
		assertFalse(SDK.asked.contains("adRequestBanner CENTER_BOTTOM"));
		GameUse.showGameAd(1);
		assertFalse(SDK.asked.contains("showGameAd 0"));
	}

	@Test
	public void adsGoToTheSdk() {
		SDK.asked.clear();
		GameUse.showGameAd(1);
		GameUse.showGameAd(2);
		GameUse.showGameAd(3);
		Group panel = new Group();
		panel.setPosition(100, 40);
		Image ad = new Image();
		ad.setBounds(20, 10, 200, 100);
		panel.addActor(ad);
		PsdApplicationAdapter.getStageGroup().getStageArray().get(0).addActor(panel);
		GameUse.showNative(ad);
		assertFalse(SDK.bannerShown);
		GameUse.hideNativeAd();
		GameUse.showGiftAd();
		// showGameAd 1, 2 and 3 map to showGameAd 0, showGameAd 1 and the untyped call. The native
		// ad is 200×100 at (120,50), the image offset plus its panel's (20+100, 10+40), and the
		// banner is hidden while it shows.
		assertEquals("[showGameAd 0, showGameAd 1, showGameAd, nativeAdShow 200 100 120 50, hideBanner, nativeAdHide, "
				+ "showBanner, showBanner, showGiftAd]", SDK.asked.toString());
		assertFalse(GameUse.isGiftAdAvailable());
		final boolean[] rewarded = { false };
		// canPlayVideo is false, so playVideo must not reach the SDK, yet the reward must still
		// arrive when SDK.videoWatched fires.
		GameUse.playVideo(new GameUse.VideoListener() {
			public void onreward() {
				rewarded[0] = true;
			}
		});
		assertFalse(rewarded[0]);
		assertFalse(SDK.asked.contains("playVideo"));
		SDK.videoWatched();
		assertTrue(rewarded[0]);
	}

	@Test
	public void ratingIsAskedOnTheThirdPlayAndOpensTheStore() {
		// Only the third call asks for a rating, after which the stored counter reads 4; after
		// Cclose it no longer asks.
		assertFalse(GameUse.israteApp());
		assertFalse(GameUse.israteApp());
		assertTrue(GameUse.israteApp());
		assertEquals(4, Storage.getInt("gameADpingl"));
		GameUse.Cclose();
		assertFalse(GameUse.israteApp());

		Activity activity = launcher.get();
		// Cevaluate(30) must store gameADVok, send a bonus of 30 from source 5, turn off the next
		// resume ad and start a store intent for this package.
		GameUse.Cevaluate(30);
		assertTrue(Storage.getBoolean("gameADVok"));
		assertTrue(UMGameAgent.sent.contains("bonus 30.0 5"));
		assertTrue(SDK.asked.contains("setResumeAdOffNextTime"));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.ixtevik.bros.adventure.jump", store.getDataString());
		assertFalse(GameUse.israteApp());
	}

	@Test
	public void missingStoreIsCaught() {
		// With checkActivities on, Robolectric throws for an intent no activity handles; Cevaluate
		// must catch it and still set Vok.
		shadowOf(launcher.get().getApplication()).checkActivities(true);
		GameUse.Cevaluate(0);
		assertTrue(GameUse.Vok);
	}

	@Test
	public void analyticsReachUmengAndAppEvents() {
		GameUse.startLevel("1");
		GameUse.failLevel("2");
		GameUse.finishLevel("3");
		Config.Item item = new Config.Item();
		item.name = "shoes";
		GameUse.update(item, 100, 0);
		GameUse.update(item, 0, 5);
		GameUse.revive(0);
		GameUse.revive(2);
		GameUse.buyPay(1, 60);
		GameUse.bonus(10, 2);
		GameUse.pay(0.99f, 100);
		// Gold and gem costs become separate buy events, revive 0 counts as free, and the pay
		// amount 0.99f shows its float-to-double widening.
		assertEquals("[startLevel level_1, failLevel level_2, finishLevel level_3, buy gold_shoes 1 100.0, "
				+ "buy gem_shoes 1 5.0, buy free_revive 1 0.0, buy gem_revive 1 2.0, buy gem_gold1 1 60.0, "
				+ "bonus 10.0 2, pay 0.9900000095367432 100.0 1]", UMGameAgent.sent.toString());
		assertTrue(AppEventsLogger.active);
		// Pausing the activity must switch app events off.
		launcher.pause();
		assertFalse(AppEventsLogger.active);
	}
}
