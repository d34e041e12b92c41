/*
 * Static facade that the game calls for ads, rewarded video, rating prompts and analytics,
 * forwarding each call to the Sdkable given to onCreate. It also holds shared ad state: the
 * persisted no-ads flag and spending total, the rating counters, and the failure, win and pause
 * counters that ShowSdk reads. onCreate must run before any other call, since the forwarding
 * methods dereference mSdkable. showBanner and showGameAd check NoAD first, so once ads are
 * removed they stay suppressed.
 */
package sdk.gamelg;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.math.BigDecimal;

import psd.lg0311.PsdApplicationAdapter;
import psd.utils.Storage;

import sdk.game.shaw.able.Sdkable;

import lorvinia.configs.Config;

public class GameUse {

    public static float Width, Height;
    static Application app;
    static Sdkable mSdkable;
    public static boolean showNative;// 显示本地
    public static boolean showGameAd;// 显示插页
    /**
     * These per-session counters are never persisted; ShowSdk tests them modulo 2, 1 and 3 to
     * space out ads.
     */
    public static int timeFailure = 0;
    public static int timeWin = 0;
    public static int timePause = 0;
    public static boolean rateFale = false;
    /**
     * Vok records that the player accepted the rate offer and is persisted; VokPl means a rating
     * prompt is due and lasts only for the session.
     */
    public static boolean Vok = false;
    public static boolean VokPl = false;

    public static float SCREEN_W = 1280f, SCREEN_H = 720f;

    public static float money = 0;
    public static boolean NoAD = false;
    public static String gameLeve="level_";
    public static int pinglun=0;
    public static int pingl=0;
    public static boolean openPing=false;


    public static void onCreate(Sdkable able) {
        mSdkable = able;

        app = Gdx.app;
        Graphics graphics = Gdx.graphics;
        // Order matters: the screen size is recorded, the SDK is initialised, and the persisted
        // flags are read before play, so play can skip the banner request when ads are already
        // removed.
        setScreenSize(graphics.getWidth(), graphics.getHeight());
        mSdkable.onCreate();
        NoAD = Storage.getBoolean("gameADn");
        money = Storage.getFloat("gameADmoney");
        Vok = Storage.getBoolean("gameADVok");

        mSdkable.play(NoAD);

        ShowSdk.Wintongji=Storage.getInt("Wintongji");

        pinglun=Storage.getInt("gameADpinglun");
        pingl=Storage.getInt("gameADpingl");
        openPing=Storage.getBoolean("openPing");

        // A restored no-ads flag also hides the banner right after start-up.
        if(isNoAD()){
            hideBanner();
        }

    }
    public static void addMoney(float money1) {
        // Spending accumulates across sessions, and going above 3 turns ads off for good. For
        // example, 2.5 then 1.0 gives 3.5 and sets NoAD, while exactly 3 does not.
        money += money1;
        Storage.save("gameADmoney", money);
        if(money>3){
            NoAD = true;
            SetNoAD(true);
            hideBanner();

            Storage.save("gameADn", true);
            Storage.save("gameADmoney", money);
        }
    }

    public static void setScreenSize(float width, float height) {
        Width = width;
        Height = height;
    }

    public static void onPause() {
    }

    public static void onDestroy() {
    }

    public static void onResume() {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onBackPressed() {
    }

    public static void exit() {
        mSdkable.exit();
    }

    // 是否可以播放广告
    public static boolean iscanPlayVideo() {
        return mSdkable.canPlayVideo();
    }

    // 播放视频广告
    public static void playVideo(VideoListener listener) {
        // The reward listener is registered even when no video is available to play.
        if (iscanPlayVideo())
            mSdkable.playVideo();
        mSdkable.setRewardListener(listener);
    }

    public static abstract class VideoListener {
        public abstract void onreward();
    }

    private static int getRound(float v) {
        return new BigDecimal(v).setScale(0, BigDecimal.ROUND_HALF_EVEN).intValue();
    }

    public static void onEvent(String name) {
    }

    public static void SetNoAD(boolean has) {
        NoAD = has;
        if (NoAD){
            hideBanner();
        }

    }


    public static boolean isNoAD() {
        return NoAD;
    }

    public static void showNative(Actor actor) {
        Stage stage = PsdApplicationAdapter.getStageGroup().getStageArray().get(0);
        Viewport viewport = stage.getViewport();
        // The size is read before the loop because the loop walks actor up to null.
        float w = actor.getWidth();
        float h = actor.getHeight();
        // These are screen pixels per world unit. For example, a 1280x720 world on a 1920x1080
        // screen gives 1.5, so a 200x100 actor becomes 300x150 pixels.
        float x_s = viewport.getScreenWidth() / viewport.getWorldWidth();
        float y_s = viewport.getScreenHeight() / viewport.getWorldHeight();

        // 累加所有父节点的坐标得到舞台坐标
        Vector2 v2=new Vector2();
        while (actor!=null){
            v2.add(actor.getX(),actor.getY());
            actor=actor.getParent();
        }

        // Converts stage coordinates to screen coordinates through the first stage's viewport, the
        // same viewport the scale came from.
        Vector2 project = viewport.project(v2);

        mSdkable.showNative((int)project.x,(int)project.y,(int)(w*x_s),(int)(h*y_s));
        // The banner stays hidden while the native ad is up; hideNativeAd shows it again.
        hideBanner();

        System.out.println("Screen : "+viewport.getScreenWidth()+" , "+viewport.getScreenHeight());
        System.out.println("World : "+viewport.getWorldWidth()+" , "+viewport.getWorldHeight());
        System.out.println("scale : "+x_s+" , "+y_s);
        System.out.println("坐标  : "+project.x+" , "+project.y+" , "+(int)(w*x_s)+" , "+(int)(h*y_s));
    }


    public static void showGameAd(int showame) {
        if(!isNoAD())
            mSdkable.showGameAd(showame);
    }

    public static boolean isNativeWithBanner() {

        return false;
    }

    public static boolean isNativeWithNgs() {

        return false;
    }

    public static boolean isNativeLoaded() {
        // With ads off, no native ad is reported as loaded, so ShowSdk never asks to show one.
        if(NoAD){
            return false;
        }
        return mSdkable.isNativeLoaded();
    }

    public static void hideNativeAd() {
        mSdkable.hideNativeAd();
        showBanner();
    }

    public static void showBanner() {
        if(!isNoAD())
            mSdkable.showBanner();
    }

    public static void hideBanner() {
        mSdkable.hideBanner();
    }

    public static boolean getDevAdSwitch() {
        return mSdkable.getDevAdSwitch();
    }


    public static void devAdClick() {
        mSdkable.devAdClick();
    }

    public static void rateApp() {
        mSdkable.rateApp();
    }

    /**
     * Decides whether a rating prompt is due, but only while the player has not rated and no
     * prompt is pending. The first prompt comes on the third call: pingl goes 1, 2, 3, then jumps
     * to 4 and VokPl is set. The next call, with pingl at 4, only sets openPing. After that,
     * pinglun counts calls and each multiple of 5 sets VokPl again. The counters are persisted, so
     * progress survives restarts.
     */
    public static void showActivity() {

        if(!Vok){
            if(!VokPl){

                if(mSdkable.canRate()){
                    if(pingl<3){

                        pingl++;
                        Storage.save("gameADpingl", pingl);
                        if(pingl==3){
                            VokPl = true;
                            // Jumping past 3 makes the block above unreachable from now on and
                            // sends later calls to the pinglun branch.
                            pingl=4;
                            Storage.save("gameADpingl", pingl);
                            return;
                        }
                    }
                    if(pingl>3) {
                        if (!openPing) {
                            openPing = true;
                            Storage.save("openPing", openPing);

                        } else if (openPing) {
                            pinglun++;
                            Storage.save("gameADpinglun", pinglun);
                            if(pinglun%5==0) {
                                VokPl = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whether to show the prompt; VokPl stays true until Cevaluate, Cclose or Cmail clears
     * it.
     */
    public static boolean israteApp() {
        showActivity();
        return VokPl;
    }

    /**
     * Handles acceptance of the prompt. It marks the player as rated for good, reports money as a
     * bonus with source 5, and turns the resume ad off for next time before the store opens.
     */
    public static void Cevaluate(int money) {
        Vok = true;
        VokPl = false;
        mSdkable.bonus(money,5);
        setResumeAdOffNextTime();
        Storage.save("gameADVok", Vok);
        rateApp();
    }

    public static void setResumeAdOffNextTime() {
        mSdkable.setResumeAdOffNextTime();
    }

    public static void Cclose() {
        VokPl = false;
    }

    public static void Cmail() {
        VokPl = false;
    }

    public static void startLevel(String level) {
        // Prefixes the level id, so startLevel("3") is reported as level_3.
        mSdkable.startLevel(gameLeve+level);
    }

    public static void failLevel(String level) {
        mSdkable.failLevel(gameLeve+level);
    }

    public static void finishLevel(String level) {
        mSdkable.victoryLevel(gameLeve+level);
    }

    public static void update(Config.Item item, int gold, int gem) {
        // A nonzero gold price is reported as a gold purchase; otherwise the gem price is
        // reported. For example, gold 0 and gem 50 gives gem_ plus the item name at 50.
        if(gold!=0){
            mSdkable. buy ("gold_"+item.name,1,gold);
        }else {
            mSdkable.buy ("gem_"+item.name,1,gem);
        }
    }

    public static void revive(int gem) {
        // A zero gem cost is reported as a free revive.
        if(gem==0){
            mSdkable. buy ("free_revive",1,gem);
        }else {
            mSdkable. buy ("gem_revive",1,gem);
        }
    }

    public static void bonus(int coin, int source) {
            mSdkable. bonus(coin,source);
    }

    public static void pay(float money, int id) {
        // id is passed as the second, coin, argument of Sdkable.pay.
        mSdkable. pay(money,id);
    }

    public static void buyPay(int id, int money) {
        mSdkable. buy ("gem_gold"+id,1,money);
    }
    public static boolean isGiftAdAvailable() {
        return mSdkable.isGiftAdAvailable();
    }

    public static void showGiftAd() {
        mSdkable.showGiftAd();
    }

}
