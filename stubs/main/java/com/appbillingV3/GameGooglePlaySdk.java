package com.appbillingV3;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Play billing helper, which is not served. Nothing is ever bought here:
 * checkFee answers smsFail with the product code, unless a test's own call to paid(true) made it
 * pay. Like the real purchase flow, the answer comes later, on the main thread.
 */
public class GameGooglePlaySdk {
	private static boolean paid;
	public static GameGooglePlaySdk last;

	final SMSListener listener;
	public boolean destroyed;
	public Intent lastResult;

	public GameGooglePlaySdk(Activity activity, String[] codes, String key, SMSListener listener) {
		this.listener = listener;
		last = this;
	}

	/** For tests only: whether the next purchases are paid. */
	public static void paid(boolean p) {
		paid = p;
	}

	public void checkFee(final String code) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) listener.smsOK(code);
				else listener.smsFail(code);
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		lastResult = data;
	}

	public void onDestroy() {
		destroyed = true;
	}
}
