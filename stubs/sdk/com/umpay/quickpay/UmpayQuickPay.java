/*
 * Stand-in for UMPay quick pay (billing is not rebuilt): requestPayWithBind() starts the stand-in's
 * UmpayActivity for the caller's result; it answers "cancelled" (umpResultCode 1001) unless a test's
 * own call to answerNextPaymentPaid() asked for one paid answer (0000).
 */
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;

public class UmpayQuickPay {
	static boolean nextPaid;

	/** For tests only: the next payment is answered as paid. */
	public static void answerNextPaymentPaid() {
		nextPaid = true;
	}

	public static boolean requestPayWithBind(Activity activity, String tradeNo, String merCustId, String cardType,
			String shortBankName, UmpPayInfoBean info, int requestCode) {
		activity.startActivityForResult(new Intent(activity, UmpayActivity.class).putExtra("tradeNo", tradeNo), requestCode);
		return true;
	}
}
