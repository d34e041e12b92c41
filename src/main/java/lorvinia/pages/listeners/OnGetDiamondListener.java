/*
 * Callback with no arguments, run when the player gains diamonds.
 */
package lorvinia.pages.listeners;

/** 玩家获得钻石 */
public interface OnGetDiamondListener {
	void onGetDiamond();
}
