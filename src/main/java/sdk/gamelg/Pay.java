/*
 * Routes purchase requests to the Payable given to onCreate and keeps one listener per item id,
 * which payOK and payFail look up when billing answers.
 */
package sdk.gamelg;

import java.util.HashMap;

/**
 * 付款
 */
public class Pay {
	public static boolean debug = false;
	private static Payable mPayable;
	private static HashMap<Integer, Payable.PayResultsListening> payListeningMap = new HashMap<Integer, Payable.PayResultsListening>();

	public static void onCreate(Payable pay, boolean d) {
		mPayable = pay;
		debug = d;
	}

	public static void pay(int item,
			Payable.PayResultsListening listening) {
		mPayable.pay(item, listening);

		// A later request for the same item replaces its listener, and entries are never removed.
		payListeningMap.put(item, listening);
		// Debug mode reports success at once, without waiting for billing.
		if (debug) {
			listening.payOk(item);
		}
	}

	public static void payOK(int i) {
		Payable.PayResultsListening listening = payListeningMap.get(i);
		if (listening != null) {
			listening.payOk(i);
		}
	}

	public static void payFail(int i) {
		Payable.PayResultsListening listening = payListeningMap.get(i);
		if (listening != null) {
			listening.payFail(i);
		}
	}

}
