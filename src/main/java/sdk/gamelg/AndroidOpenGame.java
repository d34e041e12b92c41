/*
 * Implements Sdkable on Android. Ad, video and exit calls go to the SDK class, and analytics calls
 * go to UMGameAgent. onCreate must run first: it captures the running libGDX application as the
 * Activity that most later SDK calls take. It also sets the native ad type, background and small
 * banner before SDK.onCreate. Several interface methods are empty here, so calls to them do
 * nothing on this platform.
 */
package sdk.gamelg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.gameone.one.SDK;
import com.gameone.one.ads.AdBannerType;
import com.gameone.one.ads.AdNativeType;
import com.gameone.one.ads.canvas.listener.OnExitListener;
import com.umeng.analytics.game.UMGameAgent;

import psd.loaders.FileManage;

import sdk.game.shaw.able.Sdkable;
import sdk.gplus.push.PushService;

import lorvinia.utils.SoundUtil;

public class AndroidOpenGame implements Sdkable {
	Activity activity;

	public AndroidOpenGame() {
	}

	@Override
	public void onCreate() {
		// The cast holds only on the Android backend, where Gdx.app is the AndroidApplication
		// activity.
		activity = (AndroidApplication) Gdx.app;

		SDK.setNativeAdType(AdNativeType.SQUARE);
		SDK.setNativeBgColor(0);

		SDK.useUmengGame(true);

		SDK.setSmallBanner(true);
		SDK.onCreate(activity);
		SDK.showFullScreen(activity);
	}

	@Override
	public void useUmengGame(boolean useumeng) {
	}

	@Override
	public void setScreenSize(float width, float height) {
	}

	@Override
	public void setViewportSize(float width, float height) {
	}

	@Override
	public void setOffset(float offsetX, float offsetY) {
	}

	@Override
	public void setResumeAdOffNextTime() {
		SDK.setResumeAdOffNextTime();
	}

	@Override
	public void play(boolean noad) {
		// noad comes from the stored no-ads flag, so a player who has it never gets a banner
		// requested.
		if (!noad) {
			SDK.adRequestBanner(activity, AdBannerType.CENTER_BOTTOM);
		}
	}

	@Override
	public void showGameAd() {
		SDK.showGameAd(activity);
	}

	@Override
	public void showGameAd(int showame) {
		// 1 maps to SDK variant 0 and 2 to variant 1; any other value, such as 0 or 3, shows the
		// default interstitial.
		if (showame == 1)
			SDK.showGameAd(activity, 0);
		else if (showame == 2) {
			SDK.showGameAd(activity, 1);
		} else
			SDK.showGameAd(activity);

	}

	@Override
	public void showNative(int x, int y, float width, float height) {
		// The SDK takes size before position, so the arguments are reordered, and fractional sizes
		// are truncated.
		SDK.nativeAdShow((int) width, (int) height, x, y);
	}

	@Override
	public boolean isNativeWithBanner() {

		return SDK.getNativeWithBanner();
	}

	@Override
	public boolean isNativeWithNgs() {

		return SDK.getNativeWithNgs();
	}

	@Override
	public boolean isNativeLoaded() {
		return SDK.getNativeLoaded();
	}

	@Override
	public void hideNativeAd() {
		SDK.nativeAdHide();
		// Restores the banner once the native ad closes; GameUse.showBanner skips this when ads
		// are off.
		GameUse.showBanner();
	}

	@Override
	public void hideBanner() {
		SDK.hideBanner(activity);
	}

	@Override
	public void showBanner() {
		SDK.showBanner(activity);
	}

	@Override
	public void dontShowAD() {
	}

	@Override
	public boolean getDevAdSwitch() {
		return SDK.getDevAdSwitch();
	}

	@Override
	public void devAdClick() {
		SDK.devAdClick();
	}

	@Override
	public void setRewardListener(final GameUse.VideoListener listener) {
		// Wraps the game's listener in the Runnable that the SDK expects for its reward callback.
		SDK.setVideoListener(new Runnable() {
			@Override
			public void run() {
				listener.onreward();
			}
		});
	}

	@Override
	public boolean canPlayVideo() {
		return SDK.canPlayVideo();
	}

	@Override
	public void playVideo() {
		SDK.playVideo(activity);
	}

	@Override
	public void setGPlusVisibility(boolean vis) {
	}

	@Override
	public boolean isGiftAdAvailable() {
		return SDK.isGiftAdAvailable(activity);
	}

	@Override
	public void showGiftAd() {
		SDK.showGiftAd(activity);
	}

	@Override
	public void rateApp() {
		// Starting an Activity is done on the UI thread, while game code runs on the libGDX render
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If no installed app can handle the store URI, the exception is swallowed and
				// nothing opens.
				try {
					String url = "market://details?id=" + activity.getPackageName();
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					activity.startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
				}
			}
		});
	}

	@Override
	public void startLevel(String level) {
		UMGameAgent.startLevel(level);
	}

	@Override
	public void failLevel(String level) {
		UMGameAgent.failLevel(level);
	}

	@Override
	public void victoryLevel(String level) {
		UMGameAgent.finishLevel(level);
	}

	@Override
	public void appVictory(String characterId, int starNum) {
	}

	@Override
	public boolean canRate() {
		return true;
	}

	@Override
	public void buy(String itemId, int number, double priceInVirtualCurrency) {
		UMGameAgent.buy(itemId, number, priceInVirtualCurrency);
	}

	@Override
	public void pay(double money, double coin) {
		// The third argument fixes the payment source as 1 for every payment.
		UMGameAgent.pay(money, coin, 1);
	}

	@Override
	public void bonus(double coin, int source) {
		UMGameAgent.bonus(coin, source);
	}

	@Override
	public void exit() {
		SDK.exit(activity, new OnExitListener() {

			@Override
			public void onExitEvent() {
				// Runs only when the SDK reports an exit event. Caches and sounds are cleared and
				// the push service is started. The activity and the libGDX app are then closed,
				// and killing the process comes last because nothing after it runs.
				FileManage.clear();
				SoundUtil.clear();
				activity.getApplicationContext().startService(new Intent(activity, PushService.class));
				System.gc();
				activity.finish();
				Gdx.app.exit();
				SDK.exitExtra();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
}
