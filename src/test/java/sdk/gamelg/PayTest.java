/*
 * Checks that Pay routes billing answers back to the listener of the purchase that asked.
 * GameGooglePlaySdk posts its answers to the main looper, so each test idles the looper before
 * reading heard. The static paid switch is turned off after every test, and debug mode must answer
 * ok without billing.
 */
package sdk.gamelg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appbillingV3.GameGooglePlaySdk;
import com.ixtevik.bros.adventure.jump.Launch;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	final List<String> heard = new ArrayList<String>();
	final Payable.PayResultsListening listener = listener("");

	/** A listener that writes what it heard, after its name. */
	Payable.PayResultsListening listener(final String name) {
		return new Payable.PayResultsListening() {
			public void payOk(int id) {
				heard.add(name + "ok " + id);
			}

			public void payFail(int id) {
				heard.add(name + "fail " + id);
			}
		};
	}

	@After
	public void unpaid() {
		// paid is static, so leaving it true would make later purchases succeed.
		GameGooglePlaySdk.paid(false);
	}

	@Test
	public void billingAnswersReachTheItemsListener() throws Exception {
		Launch.start();
		Pay.pay(3, listener);
		shadowOf(Looper.getMainLooper()).idle();
		GameGooglePlaySdk.paid(true);
		Pay.pay(3, listener);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[fail 3, ok 3]", heard.toString());
	}

	@Test
	public void aLaterPurchaseAnswersItsOwnListener() throws Exception {
		Launch.start();
		// The first, failing purchase answers the stale listener; the second must answer its own
		// listener, not the earlier one.
		Pay.pay(4, listener("stale "));
		shadowOf(Looper.getMainLooper()).idle();
		GameGooglePlaySdk.paid(true);
		Pay.pay(4, listener);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[stale fail 4, ok 4]", heard.toString());
	}

	@Test
	public void debugAnswersOkAtOnce() throws Exception {
		Launch.start();
		// There is no looper idle here, so in debug mode the ok must arrive synchronously.
		Pay.debug = true;
		Pay.pay(1, listener);
		Pay.debug = false;
		assertEquals("[ok 1]", heard.toString());
	}
}
