/*
 * Connects the Pay facade to Google Play billing. Product ids sit in a fixed array whose index is
 * the item id that Pay uses, and each billing result is mapped back to that index before Pay
 * notifies its listener. The hosting activity must forward onActivityResult and onDestroy here.
 */
package sdk.gamelg;

import android.app.Activity;
import android.content.Intent;

import com.appbillingV3.GameGooglePlaySdk;
import com.appbillingV3.SMSListener;

public class GameSdkPlay implements Payable {
	String base64key = "YOUR_BASE64_PUBLIC_KEY";
	String[] code = { "com.ixtevik.bros.adventure.jump1", "com.ixtevik.bros.adventure.jump2",
			"com.ixtevik.bros.adventure.jump3", "com.ixtevik.bros.adventure.jump4", "com.ixtevik.bros.adventure.jump5" };

	Activity mActivity;
	GameGooglePlaySdk googleplay;

	public GameSdkPlay(Activity activity) {
		mActivity = activity;
		googleplay = new GameGooglePlaySdk(mActivity, code, base64key, new SMSListener() {
			// 付款成功
			@Override
			public void smsOK(String result) {
				Pay.payOK(getID(result));

			}

			// 付费失败
			@Override
			public void smsFail(String result) {
				Pay.payFail(getID(result));

			}

		});
	}

	/**
	 * Unknown or null product ids map to 0, so such results reach item 0's listener.
	 */
	private int getID(String string) {
		for (int i = 0; i < code.length; i++) {
			if (string != null && string.equals(code[i])) {
				return i;
			}
		}
		return 0;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (googleplay != null)
			googleplay.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestroy() {
		if (googleplay != null)
			googleplay.onDestroy();
	}

	@Override
	public void pay(int id, PayResultsListening listening) {
		// id must be 0 to 4; the listener argument is not used here because Pay stores it itself.
		googleplay.checkFee(code[id]);

	}

}
