/*
 * Sets a payment password by collecting it twice in two six-digit grid views. The layout, title,
 * submit button id and the request made in send are hooks that a subclass overrides to reuse the
 * same flow. onCreate uses the first three, and submit calls send from the task's before step.
 * chain moves the keypad to the next grid once the previous one holds six digits. On code "100"
 * the page broadcasts hasPass=true to the balance receiver and closes.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.keypassword.GridPasswordView;
import com.dradatro.keypassword.KeyboardUtil;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.entity.W_RsVo;

/**
 * 设置支付密码：输入两次6位数字，一致后提交
 */
public class W_PayPasswordActivity extends W_SinoBaseActivity {
	/**
	 * These fields are protected so a subclass can chain an extra grid in front of them.
	 */
	protected GridPasswordView firstView;
	protected GridPasswordView secondView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
		mTemplateTitleText.setText(getTitleText());
		firstView = (GridPasswordView) findViewById(R.id.gpv_normal1);
		secondView = (GridPasswordView) findViewById(R.id.gpv_normal2);
		// The second grid gets its keypad only when the first reaches six digits; until then only
		// the first grid has one.
		chain(firstView, secondView);
		firstView.setKeyUtil(new KeyboardUtil(this, firstView.getEditText()));
		findViewById(getSubmitId()).setOnClickListener(this);
	}

	protected int getLayout() {
		return R.layout.wallet_pay_password_activity;
	}

	protected String getTitleText() {
		return "设置支付密码";
	}

	protected int getSubmitId() {
		return R.id.pay_passWord_Sure;
	}

	/** 前一个密码框输满6位后，键盘转到下一个密码框 */
	protected void chain(GridPasswordView from, final GridPasswordView to) {
		from.setPasswordListener(new GridPasswordView.PasswordListener() {
			@Override
			public void setPassWord(String pass) {
				if (pass.length() == 6) {
					to.setKeyUtil(new KeyboardUtil(W_PayPasswordActivity.this, to.getEditText()));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Other views have already been passed to super.onClick and need nothing more here.
		if (v.getId() != getSubmitId()) {
			return;
		}
		// Checks run in order. For example, "12345" fails the length check, while "123456" against
		// "123465" passes it but fails the match.
		if (firstView.getPassWord().length() != 6) {
			showToast("请输入6位数字密码");
		} else if (!firstView.getPassWord().equals(secondView.getPassWord())) {
			showToast("两次输入的密码不一致");
		} else {
			submit(firstView.getPassWord());
		}
	}

	/**
	 * Called from the task's before step. Subclasses change the request here; for example, the
	 * update page also sends the old password.
	 */
	protected W_RsVo send(String password) throws Exception {
		return RemoteImpl.getInstance().setPayPassword(this, password);
	}

	private void submit(final String password) {
		new MyAsyncTask<W_RsVo>(true, this, true) {
			@Override
			public W_RsVo before(Void... params) throws Exception {
				return send(password);
			}

			@Override
			public void after(W_RsVo result) {
				showToast(result.getMsg());
				// Any code other than "100" keeps the page open after the message, so the user can
				// edit and submit again.
				if ("100".equals(result.getCode())) {
					sendBroadcast(new Intent(SinoConstans.KEY_BalanceReceiver).putExtra("hasPass", true).setPackage(getPackageName()));
					finish();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
