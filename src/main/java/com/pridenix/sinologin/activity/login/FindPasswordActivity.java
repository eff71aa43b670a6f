/*
 * Drives a password-recovery screen where the user enters a phone number and a verification code.
 * It can ask the server to send a code to that phone, and it can submit the code for checking. Two
 * text watchers keep phoneflag and verificationflag in step with validation, and the submit button
 * becomes clickable only after the second of them turns true. A successful send starts a
 * one-second countdown that locks the send button until it ends. A verified code opens
 * FindAndSettingPasswordActivity with the phone number as an extra.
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
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 找回密码
 */
public class FindPasswordActivity extends BaseActivity implements IBase, View.OnClickListener {

	private Button registerBtn;//保存按钮
	private EditText registerPhone;//手机号
	private EditText registerPassword;//验证码
	/**
	 * Last phone text read from the field, refreshed by the watcher and by the send click; both
	 * network calls use this value rather than re-reading the field.
	 */
	private String phone;
	/**
	 * Last code text read by the code watcher; sent unchanged when the code is verified.
	 */
	private String identifyingCodeStr;
	private TextView verification_code_error;
	private Button reight_identifyingcode_btn;

	/**
	 * True only while the phone validator returns no error text; the code treats any non-empty
	 * result as a message to show.
	 */
	private boolean phoneflag = false;
	private boolean verificationflag = false;

	/**
	 * Seconds left on the resend countdown; haveTime lowers it once per tick and puts it back to
	 * 60 when it reaches zero.
	 */
	private int recLen = 60;

	
	private String phoneId = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// Guarded so the screen still opens if the shared activity list was never created.
		if(IntentUtil.ALL_ACTIVITY != null) {
			//添加到所有Activity集合
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.find_password);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);

		// init must run first, because addListener attaches to the views it looks up.
		init();
		addListener();
		
		// Prefills the phone field with the last 11 characters of the device line number, e.g.
		// "+8613812345678" becomes "13812345678"; any exception is swallowed so the field is
		// simply left for manual entry.
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
			phoneId = tm.getLine1Number();
			if(!phoneId.equals("") && phoneId != null) {
				String subPhone = phoneId.substring(phoneId.length()-11, phoneId.length());
				registerPhone.setText(subPhone);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void init() {
		registerBtn = (Button) findViewById(R.id.reight_btn);
		// Starts unclickable because both validity flags start false.
		registerBtn.setClickable(false);
		registerPhone = (EditText) findViewById(R.id.reight_phone);
		registerPassword = (EditText) findViewById(R.id.reight_identifyingcode_et);
		reight_identifyingcode_btn = (Button) findViewById(R.id.reight_identifyingcode_btn);
		verification_code_error = (TextView) findViewById(R.id.forget_pwd_tv);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);
		registerPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				phone = registerPhone.getText().toString();
				String validPhone = ValidUtil.validPhone(phone);
				// Invalid input turns off the flag and the submit button whatever the state of the
				// code field.
				if(TextUtil.stringIsNotNull(validPhone)){
					phoneflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				}else{
					phoneflag = true;
					// Enables submit only if the code has already passed; otherwise the code
					// watcher enables it later.
					if(verificationflag){
						registerBtn.setClickable(true);
						registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}

		});
		registerPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				identifyingCodeStr = registerPassword.getText().toString();
				String validIdentifyingCode = ValidUtil.validIdentifyingCode(identifyingCodeStr);
				// Mirrors the phone watcher, with the two flags' roles swapped.
				if(TextUtil.stringIsNotNull(validIdentifyingCode)){
					verificationflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				}else{
					verificationflag = true;
					if(phoneflag){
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
		if (id == R.id.reight_btn) {//保存按钮
			// Rechecks both flags before the network call.
			if(phoneflag&verificationflag){//手机号和验证码均有效
				verifyIdentifyinCode();
			}
		} else if (id == R.id.reight_identifyingcode_btn) {
			// Validates the phone again here so the error text can be shown under the field; the
			// send button is disabled before the request so it cannot be sent twice while the
			// request runs.
			phone = registerPhone.getText().toString();
			String validPhone = ValidUtil.validPhone(phone);
			if(TextUtil.stringIsNotNull(validPhone)){
				verification_code_error.setText(validPhone);
				verification_code_error.setVisibility(View.VISIBLE);
			}else{
				verification_code_error.setVisibility(View.INVISIBLE);
				reight_identifyingcode_btn.setClickable(false);
				sendIndentifyingCode();
			}
		} else if (id == R.id.title_but_left) {
			finish();
		}
		
	}

	/**
	 * 发送验证码
	 */
	private void sendIndentifyingCode() {
		new MyAsyncTask<BaseVo>(true, this) {

			@Override
			public BaseVo before(Void... p) throws Exception {
				return RemoteImpl.getInstance().sendForgetIdentifyinCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				// Only code "1" starts the countdown, and the send button stays unclickable until
				// the countdown ends; every other code, and an exception, re-enables it and shows
				// a message.
				if(result.getCode().equals("1")){
					haveTime();
					verification_code_error.setVisibility(View.INVISIBLE);
				}else if(result.getCode().equals("100")){
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code100));
				}else if(result.getCode().equals("203")){//手机号码错误
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code203));
				}else if(result.getCode().equals("99")){//调用异常
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code99));
				}else{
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
	 * The task first fires after one second and then every second; each tick is posted to the UI
	 * thread because the timer thread must not touch views. From 60, the first tick shows 59 and
	 * the sixtieth shows 0, then the timer is cancelled, so the lock lasts about sixty seconds.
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
						reight_identifyingcode_btn.setText(String.format(getString(R.string.later_send_again), recLen));
						// At zero the button is unlocked, the counter is reset for the next send,
						// and the label switches to the send-again text.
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

	private void verifyIdentifyinCode() {
		new MyAsyncTask<BaseVo>(false, this) {

			@Override
			public BaseVo before(Void... p) throws Exception {
				// The phone and code are the values captured by the watchers, not a fresh read of
				// the fields.
				return RemoteImpl.getInstance().verifyForgetIdentifyinCode(phone, identifyingCodeStr,"XN01_SINOSNS_MLXY");
			}

			@Override
			public void after(BaseVo result) {
				// Code "1" hides the error and moves on to setting the new password; any other
				// code shows the code error.
				if(result.getCode().equals("1")){
					verification_code_error.setVisibility(View.INVISIBLE);
					Intent intent = new Intent(FindPasswordActivity.this,FindAndSettingPasswordActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
				}
				else{//验证码错误
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.verification_code_error));
				}
			}

			@Override
			public void exception() {
			}

		}.execute();
	}
	
	/**
	 * Shows AllowPhoneNumDialog; confirming repeats the line-number prefill from onCreate, with a
	 * toast if reading fails, and either button dismisses the dialog.
	 */
	private void allowdialog() {
		AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(this);
		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {
			
			@Override
			public void sure() {
				try {
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
					phoneId = tm.getLine1Number();
					if(!phoneId.equals("") && phoneId != null) {
						String subPhone = phoneId.substring(phoneId.length()-11, phoneId.length());
						registerPhone.setText(subPhone);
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
}
