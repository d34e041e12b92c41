package com.gameone.one.ads.canvas.listener;

/** Stand-in for the ad SDK's exit callback (see stubs/main/java/com/gameone/one/SDK.java). */
public interface OnExitListener {
	void onExitEvent();
}
