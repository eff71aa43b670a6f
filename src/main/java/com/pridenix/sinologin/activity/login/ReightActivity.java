/*
 * Drives the first registration step: the user enters a phone number, requests a verification
 * code, types it in, and once the server accepts it moves on to SettingPasswordActivity with the
 * phone in the "phone" extra. Two text watchers keep phoneflag and verificationflag in step with
 * ValidUtil checks, and the submit button becomes clickable only when both are true. The code
 * request and check run through MyAsyncTask and RemoteImpl. After a successful request, haveTime
 * runs a 60-second countdown on the request button, which stays unclickable until the countdown
 * ends or the request fails. onCreate tries to prefill the phone field from the device's line
 * number.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.ReightDialog;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能: 注册第一页面:发验证码;填验证码
 */
public class ReightActivity extends BaseActivity implements IBase, View.OnClickListener {

	/**
	 * Seconds left on the resend countdown; haveTime lowers it once per tick and puts it back to
	 * 60 when it reaches 0.
	 */
	private int recLen = 60;

	private EditText registerPhone, registerPassword;
	private Button registerBtn, reight_identifyingcode_btn;
	private TextView verification_code_error;
	/**
	 * Both flags start false, so the submit button stays inert until each field has passed its
	 * validator at least once.
	 */
	private boolean phoneflag = false, verificationflag = false;
	
	/**
	 * Raw line number from TelephonyManager; only its last 11 characters go into the phone field.
	 */
	private String phoneId = "";
	private boolean agreeflag = false;
	// 输入的电话号码
	private String phone, identifyingCodeStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sinologin_activity_register);
		// Adds this screen to the shared list, so IntentUtil.finishActivityAll after registration
		// can close it along with the second step.
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.reight);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// init must run before addListener, because addListener attaches to the views that init
		// looks up.
		init(); // 初始化
		addListener();
		
		// 获取电话号码
		try {
			// Any exception while reading the number is swallowed, and the field is left empty for
			// manual entry.
			TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
			phoneId = tm.getLine1Number();
			if(!phoneId.equals("")&&phoneId != null){
			// Keeps the last 11 characters; for example, a 14-character "+8613812345678" gives
			// substring(3, 14) = "13812345678".
			String subPhone = phoneId.substring(phoneId.length()-11, phoneId.length());
			// setText fires the phone TextWatcher, so phoneflag is also set for a prefilled
			// number.
			registerPhone.setText(subPhone);
			agreeflag = true;
			}
		} catch (Exception e) {
			
		}
	}

	// 初始化
	@Override
	public void init() {
		registerBtn = (Button) findViewById(R.id.register_reight_btn);
		// Starts unclickable; only the two watchers turn it on.
		registerBtn.setClickable(false);

		registerPhone = (EditText) findViewById(R.id.reight_phone);
		registerPassword = (EditText) findViewById(R.id.reight_identifyingcode_et);

		reight_identifyingcode_btn = (Button) findViewById(R.id.reight_identifyingcode_btn);

		// Shows both local phone-format errors and server results for the code request and the
		// code check.
		verification_code_error = (TextView) findViewById(R.id.forget_pwd_tv);
	}

	// 添加监听器
	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);

		registerPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String validPhone = null;
				phone = registerPhone.getText().toString();
				// 验证电话号码
				validPhone = ValidUtil.validPhone(phone);
				// A non-empty message from validPhone means the number is invalid; the same
				// message is what onClick shows to the user.
				if (TextUtil.stringIsNotNull(validPhone)) {
					phoneflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					phoneflag = true;
					// Enables the button only if the code field is also valid; the code watcher
					// below mirrors this check.
					if(verificationflag){
					registerBtn.setClickable(true);
					registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});

		registerPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String validIdentifyingCode = null;
				identifyingCodeStr = registerPassword.getText().toString();
				// 验证验证码
				validIdentifyingCode = ValidUtil
						.validIdentifyingCode(identifyingCodeStr);
				// Same convention: a non-empty message means the code is invalid.
				if (TextUtil.stringIsNotNull(validIdentifyingCode)) {
					verificationflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					verificationflag = true;
					if (phoneflag) {
						registerBtn.setClickable(true);
						registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_but_left) { // 左上角返回按钮
			finish();
		} else if (id == R.id.register_reight_btn) { // 点击注册按钮
			// Rechecks both flags before any network call, so a tap cannot submit unless both
			// fields are valid.
			if(verificationflag & phoneflag){
			// 验证验证码
			verifyIdentifyinCode();
			}
		} else if (id == R.id.reight_identifyingcode_btn) { // 点击领取验证码
			// Rereads the field instead of trusting the watcher's copy, so the check uses the
			// current text.
			phone = registerPhone.getText().toString();
			String validPhone = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNotNull(validPhone)) {
				verification_code_error.setText(validPhone);
				verification_code_error.setVisibility(View.VISIBLE);
			} else {
				verification_code_error.setVisibility(View.INVISIBLE);
				// Disables the request button before the call so repeated taps do not send several
				// requests; each failure path in getIdentifyinCode turns it back on.
				reight_identifyingcode_btn.setClickable(false);
				// 手机号格式验证正确时,接口获取验证码
				getIdentifyinCode(); // 领取验证码接口
			}
		}
	}

	// 获取验证码
	private void getIdentifyinCode() {
		new MyAsyncTask<BaseVo>(true, this) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getIdentifyinCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				// "1" starts the countdown and keeps the button disabled; "101" opens the
				// already-registered dialog; "203" and "99" show their own strings; any other code
				// shows a generic failure.
				if (result.getCode().equals("1")) {
					// 获取验证码成功
					verification_code_error.setVisibility(View.INVISIBLE);
					haveTime();// 获取验证码倒计时
				} else if (result.getCode().equals("101")) { // 此号码已经注册
					reight_identifyingcode_btn.setClickable(true);
					dialog(result.getMessage());
				} else if (result.getCode().equals("203")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code203));
				} else if (result.getCode().equals("99")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code99));
				} else { // 获取验证码失败
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.verifynum_failed));
				}
			}

			@Override
			public void exception() {
				reight_identifyingcode_btn.setClickable(true);
				verification_code_error.setVisibility(View.VISIBLE);
				verification_code_error.setText(getString(R.string.verifynum_failed));
			}

		}.execute();
	}

	/**
	 * Ticks every second after a one-second delay, and each tick switches to the UI thread to
	 * touch the button. Starting from 60, the ticks show 59, 58 and so on. The tick that reaches 0
	 * cancels the timer, re-enables the button, resets recLen to 60 and shows the send_again text.
	 */
	private void haveTime() {
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						recLen--;
						reight_identifyingcode_btn.setBackgroundResource(R.drawable.nottouch_button);
						// later_send_again is a format string that receives the remaining seconds.
						reight_identifyingcode_btn.setText(String.format(
								getString(R.string.later_send_again), recLen));
						if (recLen < 1) {
							timer.cancel();
							reight_identifyingcode_btn.setClickable(true);
							recLen = 60;
							reight_identifyingcode_btn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
							reight_identifyingcode_btn.setText(getString(R.string.send_again));
						}
					}
				});
			}
		};
		timer.schedule(task, 1000, 1000);
	}

	// 验证验证码是否正确
	private void verifyIdentifyinCode() {
		new MyAsyncTask<BaseVo>(false, this) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().verifyIdentifyinCode(phone, identifyingCodeStr);
			}

			@Override
			public void after(BaseVo result) {
				// On "1" this screen is not finished, so pressing back from the password step
				// returns here.
				if (result.getCode().equals("1")) {
					// 正确
					verification_code_error.setVisibility(View.INVISIBLE);
					Intent intent = new Intent(ReightActivity.this, SettingPasswordActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
				} else {
					// 错误
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.verification_code_error));
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	// 注册得时候获取电话
	private void allowdialog(){
		// Repeats the onCreate prefill when the user confirms, but shows a toast asking for manual
		// entry if reading fails; either button dismisses the dialog.
		final AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(this);
		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {
			
			@Override
			public void sure() {
				try {
					TelephonyManager tm = (TelephonyManager)ReightActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
					phoneId = tm.getLine1Number();
					if(!phoneId.equals("")&&phoneId != null){
					String subPhone = phoneId.substring(phoneId.length()-11, phoneId.length());
					registerPhone.setText(subPhone);
					agreeflag = true;
					}
				} catch (Exception e) {
					showShortToast("获取失败，请手动输入");
				}
				dialog.dismiss();
			}
			
			@Override
			public void cancle() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 功能:手机注册被占用dialog
	 * @param string
	 */
	private void dialog(String string) {
		// Shown for result code "101": confirming opens KnowPassportActivity, and cancelling
		// closes this screen.
		ReightDialog dialog = new ReightDialog(this, string);
		dialog.setCallBack(new ReightDialog.CallBack() {
			
			@Override
			public void sure() {
				Intent intent = new Intent(ReightActivity.this, KnowPassportActivity.class);
				startActivity(intent);
			}
			
			@Override
			public void cancle() {
				finish();
			}
		});
		dialog.show();
	}
}
