/*
 * Robolectric tests of the Android launcher and the push flow. They check that the launcher stops
 * the push service while in front and starts it when paused. They check that a saved diamond time
 * yields a notification after INTERVAL, and that tapping it grants the diamonds. They also check
 * window, key and focus handling, that exiting releases cached files and ends the process, and
 * that createItem builds an item from the map config.
 */
package com.ixtevik.bros.adventure.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.appbillingV3.GameGooglePlaySdk;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.gameone.one.SDK;
import com.lg0311.game.MyGdxGame;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import lorvinia.pages.widgets.tiles.ItemWidget;
import lorvinia.records.UserData;
import psd.loaders.FileManage;
import sdk.gamelg.GameUse;
import sdk.gplus.push.PushService;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Advances the main looper's clock and runs every post that falls due within millis.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void backgroundRunsPushWhoseDiamondsTheGameGrants() throws Exception {
		ActivityController<AndroidLauncher> launcher = Launch.start();
		// Start stops the service, pause starts it and resume stops it again; each assert consumes
		// one recorded intent.
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		launcher.pause();
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		launcher.resume();
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		launcher.pause().stop().destroy();
		assertTrue(GameGooglePlaySdk.last.destroyed);
		assertTrue(SDK.asked.contains("onDestroy"));

		PushService.saveDiamond(app);
		Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		// saveDiamond has just stamped now, so one second before INTERVAL nothing is posted, and
		// at INTERVAL the notification appears.
		idle(PushService.INTERVAL - 1000);
		assertTrue(notifications().isEmpty());
		idle(1000);
		Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals(AndroidLauncher.class.getName(), tap.getComponent().getClassName());

		// Launching from the tapped intent moves the pending DIAMONDS into the record and clears
		// the pending count.
		Launch.start(tap);
		assertEquals(PushService.DIAMONDS, UserData.load().diamond);
		assertEquals(0, MyGdxGame.getExtraDiamonds());
		app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().clear().commit();
		// onGetDiamond is called off the main thread, and the stamp appears only after the main
		// looper runs, so the save is expected to be posted there.
		Thread game = new Thread(MyGdxGame::onGetDiamond);
		game.start();
		game.join();
		assertFalse(app.getSharedPreferences("push", Context.MODE_PRIVATE).contains("lastDiamond"));
		idle(0);
		assertTrue(app.getSharedPreferences("push", Context.MODE_PRIVATE).contains("lastDiamond"));
	}

	@Test
	public void withoutPushNoDiamondsAndStoppingDropsTheNotification() throws Exception {
		// A pending count is dropped, not granted, when the launch intent carries no push extras.
		MyGdxGame.setExtraDiamonds(5);
		Launch.start();
		assertEquals(0, MyGdxGame.getExtraDiamonds());
		assertEquals(0, UserData.load().diamond);

		ServiceController<PushService> push = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		// Destroying the service cancels its post, so a full INTERVAL passes without a
		// notification.
		push.destroy();
		idle(PushService.INTERVAL);
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void windowStaysLandscapeAndImmersiveAndKeysGoWhereTheyShould() throws Exception {
		AndroidLauncher launcher = Launch.start().get();
		View decor = launcher.getWindow().getDecorView();
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		// A portrait request is expected to leave the launcher in landscape.
		launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launcher.getRequestedOrientation());

		decor.setSystemUiVisibility(0);
		launcher.onWindowFocusChanged(true);
		// Immersive mode is expected to return between 600 and 700 ms after focus returns.
		idle(600);
		assertEquals(0, decor.getSystemUiVisibility());
		idle(100);
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0);

		SDK.asked.clear();
		// Back goes only to the SDK hook and does not finish the activity; the menu and volume
		// keys are not consumed.
		launcher.onBackPressed();
		assertEquals("[onBackPressed]", SDK.asked.toString());
		assertFalse(launcher.isFinishing());
		assertFalse(launcher.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertFalse(launcher.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

		Intent result = new Intent();
		launcher.onActivityResult(1, 0, result);
		assertSame(result, GameGooglePlaySdk.last.lastResult);
	}

	@Test
	public void exitReleasesFilesStartsPushAndFinishes() throws Exception {
		AndroidLauncher launcher = Launch.start().get();
		Texture loading = FileManage.getTexture("images/loading.png");
		shadowOf(app).clearStartedServices();
		GameUse.exit();
		idle(0);
		// A different texture for the same path shows that exit cleared the FileManage cache.
		assertNotSame(loading, FileManage.getTexture("images/loading.png"));
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		assertTrue(SDK.asked.contains("exitExtra"));
		assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void createItemMakesAnItemFromTheMapConfig() throws Exception {
		ItemWidget item = Launch.start().get().createItem("61");
		// An off-screen rectangle still returns true, so created items act always.
		assertTrue(item.doAction(new Rectangle(-500, -500, 10, 10)));
		assertEquals(BodyDef.BodyType.DynamicBody, item.getBody().getType());
		item.setPosition(150, 250);
		// 150 and 250 pixels divided by 100 pixels per metre give 1.5 and 2.5.
		assertEquals(new Vector2(1.5f, 2.5f), item.getBody().getPosition());
	}
}
