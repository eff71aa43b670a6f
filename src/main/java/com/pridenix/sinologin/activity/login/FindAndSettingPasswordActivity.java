/*
 * Takes the phone number from the launching intent, checks the new password and its confirmation,
 * then sends them through an async task. A result code of "1" shows a success toast, finishes
 * every activity registered in IntentUtil.ALL_ACTIVITY and opens LoginActivity; any other code
 * shows the server message. The activity adds itself to that list, so it is also closed on
 * success.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;
import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;

/**
 * Description: 找回密码第二步，设置新密码，成功后重新登录
 */
public class FindAndSettingPasswordActivity extends BaseActivity implements IBase, View.OnClickListener {
	private EditText passwordNew;
	private EditText passwordConfirm;
	private Button findPassword;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_setpassword);
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.restting_pwd);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// The extra is stored as is; a missing extra leaves phone null and it is sent that way.
		phone = getIntent().getStringExtra("phone");
		// init must come before addListener, since addListener uses the button that init looks up.
		init();
		addListener();
	}

	@Override
	public void init() {
		passwordNew = (EditText) findViewById(R.id.password_new);
		passwordConfirm = (EditText) findViewById(R.id.password_confirm);
		findPassword = (Button) findViewById(R.id.findPassword);
	}

	@Override
	public void addListener() {
		findPassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// final so the anonymous task below can capture the password.
		final String password = passwordNew.getText().toString();
		String validPassword = ValidUtil.validPassword(password);
		// A non-empty string from validPassword is the error message to show; the confirmation is
		// compared only after this check passes.
		if (TextUtil.stringIsNotNull(validPassword)) {
			showShortToast(validPassword);
		} else if (!password.equals(passwordConfirm.getText().toString())) {
			showShortToast(getString(R.string.new_isnot_confim));
		} else {
			new MyAsyncTask<BaseVo>(this) {

				@Override
				public BaseVo before(Void... params) throws Exception {
					return RemoteImpl.getInstance().alterForgetPasswordCode(phone, password);
				}

				@Override
				public void after(BaseVo result) {
					// The code is compared as text, and "1".equals also copes with a null code.
					if ("1".equals(result.getCode())) {
						showShortToast(getString(R.string.restting));
						// This activity is in the list it registered itself in, so it is finished
						// here too before LoginActivity starts.
						IntentUtil.finishActivityAll();
						startActivity(new Intent(FindAndSettingPasswordActivity.this, LoginActivity.class));
					} else {
						showShortToast(result.getMessage());
					}
				}

				@Override
				public void exception() {
				}
			}.execute();
		}
	}
}
