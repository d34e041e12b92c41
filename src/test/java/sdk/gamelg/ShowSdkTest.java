/*
 * Counts showGameAd entries in SDK.asked to check how often failure, pause and win paths request
 * an interstitial, and that none are requested once ads are switched off.
 */
package sdk.gamelg;

import static org.junit.Assert.assertEquals;

import com.gameone.one.SDK;
import com.ixtevik.bros.adventure.jump.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowSdkTest {

	private static int interstitials() {
		int count = 0;
		for (String asked : SDK.asked) {
			if (asked.startsWith("showGameAd")) count++;
		}
		return count;
	}

	@Test
	public void failurePauseAndWinDecideHowOftenAnInterstitialShows() throws Exception {
		Launch.start();
		// Timers and Winkai are reset so each path starts from zero.
		GameUse.timeFailure = GameUse.timePause = GameUse.timeWin = 0;
		ShowSdk.Winkai = false;
		SDK.asked.clear();
		// Four failures must give two ads, three pauses one more, and only the third win the
		// fourth.
		for (int i = 0; i < 4; i++) ShowSdk.isFailureShow();
		assertEquals(2, interstitials());
		for (int i = 0; i < 3; i++) ShowSdk.isPauseShow();
		assertEquals(3, interstitials());
		ShowSdk.isWinShow();
		ShowSdk.isWinShow();
		assertEquals(3, interstitials());
		ShowSdk.isWinShow();
		assertEquals(4, interstitials());

		GameUse.SetNoAD(true);
		ShowSdk.isFailureShow();
		ShowSdk.isFailureShow();
		ShowSdk.isWinShow();
		assertEquals(4, interstitials());
	}
}
