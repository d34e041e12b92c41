/*
 * Payment entry point: pay takes an id and reports success or failure with that same id.
 */
package sdk.gamelg;

/**
 * 付款接口
 */
public interface Payable {

	void pay(int id, PayResultsListening listening);

	interface PayResultsListening {
		void payOk(int id);

		void payFail(int id);
	}
}
