/*
 * Stand-in for the Alipay SDK (billing is not rebuilt): pay() answers at once, on the caller's
 * thread, with Alipay's "cancelled by the user" result (resultStatus 6001), unless a test's own call
 * to answerNextPaymentPaid() asked for one paid answer (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean nextPaid;

	/** For tests only: the next payment is answered as paid. */
	public static void answerNextPaymentPaid() {
		nextPaid = true;
	}

	/**
	 * The activity is ignored here; Alipay's own PayTask shows its payment page over it.
	 */
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		boolean paid = nextPaid;
		nextPaid = false;
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={用户取消};result={}";
	}
}
