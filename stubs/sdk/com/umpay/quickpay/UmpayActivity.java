/* The UMPay stand-in's payment screen (see UmpayQuickPay): it answers at once and closes. */
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmpayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean paid = UmpayQuickPay.nextPaid;
		UmpayQuickPay.nextPaid = false;
		setResult(RESULT_OK, new Intent().putExtra("umpResultCode", paid ? "0000" : "1001"));
		finish();
	}
}
