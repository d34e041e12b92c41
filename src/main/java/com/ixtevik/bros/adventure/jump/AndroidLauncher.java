/*
 * Runs the game as a fullscreen, landscape-only Android activity and connects it to the payment,
 * analytics and push SDKs. onCreate sets up the game and SDKs, and the other lifecycle callbacks
 * pass pause, resume, destroy and activity results on to them. The push service is stopped while
 * the activity is in front and started again in onPause. A listener set on MyGdxGame's static
 * state lets the game ask the activity to save diamonds through PushService. The window's system
 * UI flags are reapplied shortly after every focus change.
 */
package com.ixtevik.bros.adventure.jump;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.facebook.AppEventsLogger;
import com.gameone.one.SDK;
import com.lg0311.game.MyGdxGame;

import sdk.gamelg.AndroidOpenGame;
import sdk.gamelg.GameSdkPlay;
import sdk.gamelg.GameUse;
import sdk.gamelg.Pay;
import sdk.gplus.push.PushService;

import lorvinia.game.gt.GT;
import lorvinia.pages.listeners.OnGetDiamondListener;
import lorvinia.pages.models.MapData;
import lorvinia.pages.models.MapTiledConfig;
import lorvinia.pages.models.TileAttrMap;
import lorvinia.pages.widgets.tiles.ItemWidget;

public class AndroidLauncher extends AndroidApplication{

	  /**
	   * Created in onCreate and guarded against null in onDestroy and onActivityResult.
	   */
	  GameSdkPlay googlePay;
	  MyGdxGame myGdxGame;
	  
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		hideNavigationBar();
		super.onCreate(savedInstanceState);
		
		stopService(new Intent(this,PushService.class));

		// The stored extra diamond count is reset to zero only when no extraTag is sent; otherwise
		// MyGdxGame keeps its current value.
		String extraTag = getIntent().getStringExtra("extraTag");
		getIntent().getIntExtra("extraDiamonds",0);
		if(extraTag==null) MyGdxGame.setExtraDiamonds(0);
		// The Handler is created in onCreate, so it is bound to the main thread's looper. Whatever
		// thread calls onGetDiamond, saveDiamond runs on the main thread.
		final Handler handler = new Handler();
		MyGdxGame.setOnGetDiamondListener(new OnGetDiamondListener() {
			@Override
			public void onGetDiamond() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						PushService.saveDiamond(AndroidLauncher.this);
					}
				});
			}
		});
		
		myGdxGame = new MyGdxGame();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		
		// Hands the game to libGDX, which creates the rendering view that the activity shows.
		initialize(myGdxGame, config);
		
		GameUse.onCreate(new AndroidOpenGame());
		// Pay.onCreate receives this instance, and onActivityResult and onDestroy forward to the
		// same object.
		googlePay = new GameSdkPlay(this);
		Pay.onCreate(googlePay, false);
		GT.DeBug=false;

		// A non-zero extraFlag is logged as a "push" event.
		if(getIntent().getIntExtra("extraFlag",0)!=0){
			MyGdxGame.onEvent("push");
		}
	}

	@Override
	protected void onPause() {
		GameUse.onPause();
		SDK.onPause(this);
		super.onPause();
		AppEventsLogger.deactivateApp(this);
		// The push service is started only when the activity leaves the foreground. onResume and
		// onCreate stop it again.
		getApplication().startService(new Intent(this, PushService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		GameUse.onResume();
		SDK.onResume(this);
		AppEventsLogger.activateApp(this);
		stopService(new Intent(this,PushService.class));
	}

	@Override
	protected void onDestroy() {
		GameUse.onDestroy();
		SDK.onDestroy(this);
		if(googlePay!=null)googlePay.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
    @Override
    public void onBackPressed() {
    	// The default back handling is never invoked
    	if (SDK.onBackPressed()) return;
    }
	
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // The purchase helper sees the result before the default handling.
        if (googlePay != null)googlePay.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);  
    }
    
	  private void changeScreenOrientation() {
		  // setRequestedOrientation always applies landscape, so this check only avoids repeating
		  // the call when landscape is already requested.
		  if(this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
		   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		  }
		 }

	  // Always forces landscape, whatever orientation is requested
	  @Override
	  public void setRequestedOrientation(int requestedOrientation) {
	   super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	  }
	  
	  
	  @SuppressLint("NewApi")
	@Override
	  public void onWindowFocusChanged(boolean hasFocus) {
	   if (hasFocus) {
		   changeScreenOrientation();
	   }
	   super.onWindowFocusChanged(hasFocus);
	   // Runs on both gaining and losing focus, so each change queues another delayed reapply of
	   // the immersive flags.
	   ImmersiveModeFromCache(this);
	  }
	  
	  /** 
	     * Hides the soft keys and status bar.
	     * 设置沉浸式 
	     */  
	    @SuppressLint("NewApi")
		public void ImmersiveMode(View v) {  
	        // The immersive flags exist only from KITKAT onward, so older devices keep whatever
	        // hideNavigationBar set.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
	            int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	                    | View.SYSTEM_UI_FLAG_FULLSCREEN
	                    | View.SYSTEM_UI_FLAG_IMMERSIVE
	                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //应用程序停留在全屏模式
	            v.setSystemUiVisibility(flags);  
	        }     
	    }  
	  // 延迟隐藏  
	    public void ImmersiveModeFromCache(Activity activity) {  
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
	  
	            Handler h = new Handler();  
	              
	            // Each call posts its own runnable, and the flags are applied about 700 ms later
	            // on the thread that created the Handler.
	            h.postDelayed(new Runnable() {  
	                public void run() {  
	                    ImmersiveMode(activity.getWindow().getDecorView());  
	                }  
	            }, 700);     
	        }         
	    }
	    
	 // 隐藏底部虚拟按键 并设置全屏
	    @SuppressLint("NewApi")
	  public void hideNavigationBar() {
	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    View decorView = getWindow().getDecorView();
	    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	      | View.SYSTEM_UI_FLAG_FULLSCREEN       // hide status bar
	      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	    
	    // Below KITKAT, sticky immersive mode is not available, so LOW_PROFILE only dims the
	    // system bars.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	     uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	    } else {
	     uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
	    }
	    decorView.setSystemUiVisibility(uiOptions);
	   }
	  }
	  
	  // Only HOME is passed on to the default handling
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	   boolean handled = false;
	   switch (keyCode) {
	   case KeyEvent.KEYCODE_MENU:
	    break;
	   case KeyEvent.KEYCODE_VOLUME_UP:
	    break;
	   case KeyEvent.KEYCODE_HOME:
	    return super.onKeyDown(keyCode, event);
	   default:
	    break;
	   }
	   // Menu, volume-up and every other key except HOME return false, without calling the default
	   // key handling.
	   return handled;
	  }

	  
	  /**
	   * Builds an item widget from the tile and attribute map for the same id, using the shared
	   * MapTiledConfig and MapData singletons.
	   */
	  protected final ItemWidget createItem(String id){
		  MapTiledConfig config = MapTiledConfig.getInstance();
		  TiledMapTile mapTile = config.getMapTile(id);
		  TileAttrMap tileAttrMap = config.getAttrMap(id);
		  ItemWidget itemWidget = new ItemWidget(mapTile);
		  itemWidget.initMapAttrs(tileAttrMap,mapTile,MapData.getInstance());
		  itemWidget.setActionAlways(true);
		  return itemWidget;
	  }
}
