/*
 * Sets up the libGDX game and holds static state that the Android activity shares with it: a
 * pending extra diamond count and a listener for diamond events. On creation it sets a decrypt
 * code on Android, configures the viewport, sound and online diamond data, then shows the first
 * page.
 */
package com.lg0311.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import psd.lg0311.ExtendStage;
import psd.lg0311.PsdApplicationAdapter;
import psd.reflect.PsdStage;

import sdk.gamelg.GameUse;

import lorvinia.pages.GamePage;
import lorvinia.pages.MenuLoadingPage;
import lorvinia.pages.listeners.OnGetDiamondListener;
import lorvinia.records.OnlineDiamond;
import lorvinia.records.UserData;
import lorvinia.utils.SoundUtil;

public class MyGdxGame extends PsdApplicationAdapter{

	/**
	 * Static, so the activity can set it before the game instance exists.
	 */
	private static int extraDiamonds;
	private static OnGetDiamondListener onGetDiamondListener;

	public MyGdxGame(){
	}
	
	@Override
	protected void onCreate(Class<? extends PsdStage> stageClass) {
		
		// The decrypt code is set only when the app runs on Android.
		if(Gdx.app.getType()==Application.ApplicationType.Android){//设置密钥
			setDecryptCode("encipher code");
		}

		try{
				ExtendStage.setExtendViewport(720f,720f,1536f,720f);
				SoundUtil.init();
				OnlineDiamond.init();

			boolean test = false;
			// test is fixed at false, so the menu loading page is the one that gets set.
			if (test){
				showFPS("fonts/fnt2.fnt",10f,20f);
				UserData.load();
				set(new GamePage());
			}else set(new MenuLoadingPage());
		}catch(Exception e){
		}
	}

	public static void onEvent(String event){
		GameUse.onEvent(event);
	}

	public static void setExtraDiamonds(int p_extraDiamonds) {
		extraDiamonds = p_extraDiamonds;
	}
	public static int getExtraDiamonds() {
		return extraDiamonds;
	}

	public static final void clearExtraDiamonds(){
		extraDiamonds = 0;
	}

	/**
	 * Does nothing if no listener has been registered.
	 */
	public static final void onGetDiamond(){
		if(onGetDiamondListener != null){
			onGetDiamondListener.onGetDiamond();
		}
	}

	public static void setOnGetDiamondListener(OnGetDiamondListener listener) {
		onGetDiamondListener = listener;
	}
}
