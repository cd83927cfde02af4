/*
 * Stand-in for China Unicom's Unipay SDK: no billing service behind it. It remembers what it
 * was asked and answers unpaid, unless a test's own call to setPaid(true) has set it to pay.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

	private static final Utils instance = new Utils();
	private static boolean paid;
	public static String paycode;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	/** Answers flag 1 (paid) or 2 (not paid) through listener. */
	public void pay(Context context, String code, UnipayPayResultListener listener) {
		paycode = code;
		// Answers at once, without the SDK's payment screen.
		listener.PayResult(code, paid ? 1 : 2, 0, paid ? null : "not paid");
	}

	public static void setPaid(boolean pays) {
		paid = pays;
	}
}
