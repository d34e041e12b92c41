/*
 * Moves any pending extra diamonds into the saved record, clears the pending count and signals the
 * gain; a count of zero or less does nothing.
 */
package lorvinia.records;

import com.lg0311.game.MyGdxGame;

/** 推送带来的额外钻石 */
public class OnlineDiamond {

	/** 把额外钻石发给玩家并清零 */
	public static void init() {
		int extra = MyGdxGame.getExtraDiamonds();
		if (extra <= 0) return;
		UserData userData = UserData.load();
		userData.diamond += extra;
		userData.save();
		MyGdxGame.clearExtraDiamonds();
		MyGdxGame.onGetDiamond();
	}
}
