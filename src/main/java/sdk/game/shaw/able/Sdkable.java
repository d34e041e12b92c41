/*
 * Declares the calls that game code makes into the platform layer for ads, rewarded video, store
 * rating, purchases and level analytics. GameUse keeps one implementation and forwards to it, so a
 * platform supplies these methods and may leave unneeded ones empty.
 */
package sdk.game.shaw.able;

import sdk.gamelg.GameUse;

public interface Sdkable {
	public void onCreate();

	public void play(boolean noad);

	public void useUmengGame(boolean useumeng);

	public void exit();

	public void setScreenSize(float width,float height);

	public void setViewportSize(float width,float height);

	public void setOffset(float offsetX, float offsetY);

	public void setResumeAdOffNextTime();

	public boolean getDevAdSwitch();

	public void devAdClick();

	public void setGPlusVisibility(boolean vis);

	public boolean canPlayVideo();

	public void playVideo();// 摄像

	public void setRewardListener(GameUse.VideoListener listener);// 摄像

	/**
	 * The int selects an interstitial variant; AndroidOpenGame maps 1 and 2 to two SDK variants
	 * and anything else to the default one.
	 */
	public void showGameAd(int showame);

	public void rateApp();// 评比
	public boolean canRate();// 评比

	public void showNative(int x, int y, float width, float height);

	public boolean isNativeWithBanner();

	public boolean isNativeWithNgs();

	public boolean isNativeLoaded();

	public void hideNativeAd();

	public void showGameAd();

	public void hideBanner();

	public void showBanner();

	public void dontShowAD();

	public void startLevel(String level);

	public void failLevel(String level);

	public void victoryLevel(String level);

	public void appVictory(String characterId, int starNum);

	public void buy(String itemId, int number, double priceInVirtualCurrency);

	public void pay(double money, double coin);

	public void bonus(double coin, int source);// 奖励

	public boolean isGiftAdAvailable();

	public void showGiftAd();

}
