/*
 * Reuses the set-password flow with an extra grid for the current password placed in front. The
 * overrides swap in the update layout, title and submit id, and send posts both the old and the
 * new password.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;

import com.dradatro.keypassword.GridPasswordView;
import com.dradatro.keypassword.KeyboardUtil;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_RsVo;

/**
 * 修改支付密码：原密码，再输入两次新密码
 */
public class W_PayPasswordUpdateActivity extends W_PayPasswordActivity {
	private GridPasswordView oldView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already inflated the layout from getLayout, so this view exists.
		// Chaining it to firstView moves the keypad on after six digits.
		oldView = (GridPasswordView) findViewById(R.id.oldPayPassword_wordView);
		chain(oldView, firstView);
		// The keypad is attached here after super.onCreate has already given the first grid one.
		oldView.setKeyUtil(new KeyboardUtil(this, oldView.getEditText()));
	}

	@Override
	protected int getLayout() {
		return R.layout.wallet_paypass_update;
	}

	@Override
	protected String getTitleText() {
		return "修改支付密码";
	}

	@Override
	protected int getSubmitId() {
		return R.id.oldPayPassword_NextOk;
	}

	@Override
	protected W_RsVo send(String password) throws Exception {
		// onClick validates only the new pair, so the old password is sent with no length check.
		return RemoteImpl.getInstance().updatePayPassword(this, oldView.getPassWord(), password);
	}
}
