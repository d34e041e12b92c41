package com.appbillingV3;

/** Stand-in for the billing helper's result callback (see GameGooglePlaySdk). */
public interface SMSListener {
	void smsOK(String result);

	void smsFail(String result);
}
