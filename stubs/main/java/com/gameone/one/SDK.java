package com.gameone.one;

import android.app.Activity;

import com.gameone.one.ads.AdBannerType;
import com.gameone.one.ads.AdNativeType;
import com.gameone.one.ads.canvas.listener.OnExitListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK, which is not served. It keeps what it was told (banner shown or hidden,
 * ads asked for), has no ad loaded, no video and no gift; its exit confirms at once and its back
 * handling consumes nothing. A watched video is reported only by a test's own call to {@link #videoWatched()}.
 */
public class SDK {
	/** What the game asked for, in order, e.g. "adRequestBanner CENTER_BOTTOM", "showGameAd 1". */
	public static final List<String> asked = new ArrayList<String>();
	public static boolean created;
	public static boolean bannerShown;
	private static Runnable videoListener;

	private static void ask(String what) {
		asked.add(what);
	}

	public static void setNativeAdType(AdNativeType type) {
		ask("setNativeAdType " + type);
	}

	public static void setNativeBgColor(int color) {
	}

	public static void useUmengGame(boolean use) {
	}

	public static void setSmallBanner(boolean small) {
	}

	public static void onCreate(Activity activity) {
		created = true;
		ask("onCreate");
	}

	public static void showFullScreen(Activity activity) {
		ask("showFullScreen");
	}

	public static void onPause(Activity activity) {
		ask("onPause");
	}

	public static void onResume(Activity activity) {
		ask("onResume");
	}

	public static void onDestroy(Activity activity) {
		created = false;
		ask("onDestroy");
	}

	public static boolean onBackPressed() {
		ask("onBackPressed");
		return false;
	}

	public static void setResumeAdOffNextTime() {
		ask("setResumeAdOffNextTime");
	}

	public static void adRequestBanner(Activity activity, AdBannerType type) {
		bannerShown = true;
		ask("adRequestBanner " + type);
	}

	public static void showBanner(Activity activity) {
		bannerShown = true;
		ask("showBanner");
	}

	public static void hideBanner(Activity activity) {
		bannerShown = false;
		ask("hideBanner");
	}

	public static void showGameAd(Activity activity) {
		ask("showGameAd");
	}

	public static void showGameAd(Activity activity, int type) {
		ask("showGameAd " + type);
	}

	public static void nativeAdShow(int width, int height, int x, int y) {
		ask("nativeAdShow " + width + " " + height + " " + x + " " + y);
	}

	public static void nativeAdHide() {
		ask("nativeAdHide");
	}

	public static boolean getNativeWithBanner() {
		return false;
	}

	public static boolean getNativeWithNgs() {
		return false;
	}

	public static boolean getNativeLoaded() {
		return false;
	}

	public static boolean getDevAdSwitch() {
		return false;
	}

	public static void devAdClick() {
		ask("devAdClick");
	}

	public static boolean canPlayVideo() {
		return false;
	}

	public static void playVideo(Activity activity) {
		ask("playVideo");
	}

	public static void setVideoListener(Runnable onWatched) {
		videoListener = onWatched;
	}

	public static void videoWatched() {
		if (videoListener != null)
			videoListener.run();
	}

	public static boolean isGiftAdAvailable(Activity activity) {
		return false;
	}

	public static void showGiftAd(Activity activity) {
		ask("showGiftAd");
	}

	public static void exit(Activity activity, OnExitListener listener) {
		ask("exit");
		listener.onExitEvent();
	}

	public static void exitExtra() {
		ask("exitExtra");
	}
}
