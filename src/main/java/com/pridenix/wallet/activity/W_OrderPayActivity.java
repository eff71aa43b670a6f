/*
 * Shows the order amount from the "Money" extra and waits for the user to type six digits on the
 * grid view, which is driven by its own keyboard. It then checks the password on a background task
 * through the wallet RemoteImpl. The result is sent as a LocalBroadcastManager broadcast on
 * ACTION_PASSWORD, so only receivers registered inside the app hear it. On code "100" the screen
 * sets RESULT_OK and finishes. On any other code the screen stays open, shows the server's message
 * and clears the digits for another try.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.dradatro.keypassword.GridPasswordView;
import com.dradatro.keypassword.KeyboardUtil;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_RsVo;

/**
 * 用余额支付订单：输入支付密码，正确时把密码交给下单页面(type 101)，错误时告知错误次数(type 103)
 */
public class W_OrderPayActivity extends W_SinoBaseActivity {
	/**
	 * Listeners must register with LocalBroadcastManager for this action; a receiver registered on
	 * the Context for it is never called.
	 */
	public static final String ACTION_PASSWORD = "com.pridenix.dumpling.receiver.passwordNum";
	private GridPasswordView passwordView;
	private TextView chanceText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_order_pay_activity);
		mTemplateTitleText.setText("余额支付");
		((TextView) findViewById(R.id.order_pay_money)).setText("￥" + getIntent().getStringExtra("Money"));
		chanceText = (TextView) findViewById(R.id.orderPay_chanceTv);
		passwordView = (GridPasswordView) findViewById(R.id.orderPay_password);
		passwordView.setKeyUtil(new KeyboardUtil(this, passwordView.getEditText()));
		passwordView.setPasswordListener(new GridPasswordView.PasswordListener() {
			@Override
			public void setPassWord(String pass) {
				// Shorter input is ignored, so a request goes out once per full six-digit entry.
				if (pass.length() == 6) {
					check(pass);
				}
			}
		});
	}

	private void check(final String password) {
		new MyAsyncTask<W_RsVo>(true, this, true) {
			@Override
			public W_RsVo before(Void... params) throws Exception {
				// Runs off the main thread inside MyAsyncTask's before, and its result is handed
				// to after below.
				return RemoteImpl.getInstance().checkPayPassword(W_OrderPayActivity.this, password);
			}

			@Override
			public void after(W_RsVo result) {
				Intent intent = new Intent(ACTION_PASSWORD);
				LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(W_OrderPayActivity.this);
				// Only the code "100" counts as correct; any other code, including null, takes the
				// wrong-password branch.
				if ("100".equals(result.getCode())) {
					// The plain password is put into the local broadcast so the order screen can
					// use it for payment; type 101 marks it as accepted.
					broadcasts.sendBroadcast(intent.putExtra("type", 101).putExtra("passWord", password));
					setResult(RESULT_OK);
					finish();
				} else {
					// On a wrong password, rs carries the count of wrong tries and is parsed as an
					// int for the "Num" extra; after the first wrong try, for example, it is 1.
					broadcasts.sendBroadcast(intent.putExtra("type", 103).putExtra("Num", Integer.parseInt(result.getRs())));
					chanceText.setText(result.getMsg());
					// Clearing the grid lets the user type a new six digits, which fires the
					// listener and a fresh check.
					passwordView.resetPassword();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
