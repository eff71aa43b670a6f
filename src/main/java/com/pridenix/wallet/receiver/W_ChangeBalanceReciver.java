/*
 * Turns a wallet-change broadcast into messages for the Handler given at construction. what 1
 * carries the balance string, what 2 signals that a password was set, and what 3 carries the bank
 * card count. One intent can yield up to three messages, sent in that order.
 */
package com.pridenix.wallet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 钱包数据变动：余额(balance)、设置了支付密码(hasPass)、银行卡数(bankCardNum)，交给钱包首页的Handler
 */
public class W_ChangeBalanceReciver extends BroadcastReceiver {
	public static final String ACTION = "com.pridenix.wallet.receiver.ChangeBalanceReciver";
	private final Handler handler;

	public W_ChangeBalanceReciver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("balance")) {
			handler.obtainMessage(1, intent.getStringExtra("balance")).sendToTarget();
		}
		if (intent.getBooleanExtra("hasPass", false)) {
			handler.obtainMessage(2).sendToTarget();
		}
		if (intent.hasExtra("bankCardNum")) {
			// The sender must put the count as a String extra, since it is read with
			// getStringExtra.
			handler.obtainMessage(3, intent.getStringExtra("bankCardNum")).sendToTarget();
		}
	}
}
