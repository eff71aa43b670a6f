/*
 * Runs a login screen where the user signs in with a phone number and an SMS verification code
 * instead of a password. Two text watchers validate the phone and code fields into phoneflag and
 * verificationflag, and the login button is styled as active only once both are true. The code
 * button validates the phone, requests a code through MyAsyncTask and, on success, starts a
 * one-second countdown that keeps it disabled. A successful login stores the user in SPUtils and
 * Constants, broadcasts to LoginReceiver, notifies every registered ObServer and finishes. The
 * fields phone and identifyingCodeStr are filled by the watchers and click handler and then read
 * by the network calls.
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
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SPUtils;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;
import com.pridenix.wallet.app.SinoValueManager;

import java.util.Timer;
import java.util.TimerTask;

public class NoPasswordQuicklyLoginActivity extends BaseActivity implements IBase, View.OnClickListener {

	/**
	 * 手机号
	 */
	private String phone;
	/**
	 * 输入手机号/邮箱
	 */
	private EditText registerPhone;
	/**
	 * 验证码输入框
	 */
	private EditText registerPassword;
	/**
	 * 验证码按钮
	 */
	private Button reight_identifyingcode_btn;
	/**
	 * 登录按钮
	 */
	private Button registerBtn;

	/**
	 * Countdown in seconds for the resend button. haveTime lowers it once per tick and puts it
	 * back to 60 when it drops below 1, so the next request starts a full countdown again.
	 */
	private int recLen = 60;
	/**
	 * 手机号/邮箱错误提示
	 */
	private TextView verification_code_error;
	/**
	 * 手机号验证是否通过
	 */
	private boolean phoneflag = false;

	/**
	 * 验证码
	 */
	private String identifyingCodeStr;
	/**
	 * 验证码验证是否通过
	 */
	private boolean verificationflag = false;

	/**
	 * Filled in onCreate from TelephonyManager.getLine1Number and cut to its last 11 characters.
	 */
	private String phoneId = "";
	/**
	 * Becomes true only when the device number was read and trimmed without an exception.
	 */
	private boolean agreeflag = false;
	/**
	 * Caller-supplied "index" extra, defaulting to -1; it is sent back unchanged in the
	 * LoginReceiver broadcast on both success and exception.
	 */
	private int mIndedx = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// Registering here lets IntentUtil.finishActivityAll close this screen together with the
		// rest of the login flow.
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText("无密码快速登录");
		templateButtonLeft.setVisibility(View.VISIBLE);
		mIndedx = getIntent().getIntExtra("index", -1);
		init();
		addListener();
		// 自动读取手机号码
		try {
			// Any exception in this block, such as a missing permission or a number shorter than
			// 11 characters making substring throw, is swallowed so the screen still opens;
			// agreeflag is set last, so it stays false in those cases.
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			phoneId = tm.getLine1Number();
			if (!phoneId.equals("") && phoneId != null) {
				// Keeps the trailing 11 characters: for a 14-character number, substring(3, 14)
				// drops the first three.
				phoneId = phoneId.substring(phoneId.length() - 11, phoneId.length());
				agreeflag = true;
			}

		} catch (Exception e) {
		}

	}

	@Override
	public void init() {
		registerBtn = (Button) findViewById(R.id.reight_btn);
		// Starts disabled; the two text watchers decide when it looks active.
		registerBtn.setClickable(false);
		registerBtn.setText(getResources().getString(R.string.login));
		registerPhone = (EditText) findViewById(R.id.reight_phone);
		registerPassword = (EditText) findViewById(R.id.reight_identifyingcode_et);
		reight_identifyingcode_btn = (Button) findViewById(R.id.reight_identifyingcode_btn);
		verification_code_error = (TextView) findViewById(R.id.forget_pwd_tv);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);
		findViewById(R.id.tv_switch).setOnClickListener(this);
		registerPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@SuppressWarnings("deprecation")
			@Override
			public void afterTextChanged(Editable s) {
				// ValidUtil.validPhone returns an error message, so a non-empty result means the
				// phone is invalid. The button is enabled only if the code is already valid, and
				// the code watcher mirrors this check, so the fields can be filled in either
				// order.
				phone = registerPhone.getText().toString();
				String registerPhoneStr = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(registerPhoneStr)) {
					phoneflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					phoneflag = true;
					if (verificationflag) {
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

			@SuppressWarnings("deprecation")
			@Override
			public void afterTextChanged(Editable s) {
				// Same pattern as the phone watcher, but checked with validIdentifyingCode; the
				// button turns active only when phoneflag is also true.
				identifyingCodeStr = registerPassword.getText().toString();
				String registerPhoneStr = ValidUtil.validIdentifyingCode(identifyingCodeStr);
				if (TextUtil.stringIsNotNull(registerPhoneStr)) {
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
		// Navigation branches only set intent and start it after the if chain; back, code and
		// login branches leave it null.
		Intent intent = null;
		int id = v.getId();
		if (id == R.id.title_but_left) {		//返回键
			finish();
		} else if (id == R.id.title_right_text) {		//注册
			intent = new Intent(this, ReightActivity.class);
		} else if (id == R.id.tv_switch) {			//密码登录
			intent = new Intent(this, LoginActivity.class);
		} else if (id == R.id.reight_identifyingcode_btn) {	//验证码
			// The phone is read again here instead of trusting phoneflag, so the error text can be
			// shown. The button is disabled before the request to block duplicate sends, and it is
			// re-enabled by a failure result, an exception or the end of the countdown.
			phone = registerPhone.getText().toString();
			String registerPhoneStr = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNotNull(registerPhoneStr)) {
				verification_code_error.setText(registerPhoneStr);
				verification_code_error.setVisibility(View.VISIBLE);
				return;
			} else {
				verification_code_error.setVisibility(View.INVISIBLE);
				reight_identifyingcode_btn.setClickable(false);
				getIdentifyinCode();
			}
		} else if (id == R.id.reight_btn) {			//登录
			// The login button has a click listener, and setOnClickListener makes a view clickable
			// again, so this flag check is what actually gates noPWDLogin.
			if (phoneflag & verificationflag) {
				noPWDLogin();
			}
		}
		if (intent != null) {
			startActivity(intent);
		}

	}

	/**
	 * 获取验证码
	 */
	private void getIdentifyinCode() {
		// The before method makes the remote call for the stored phone, and after branches on the
		// result code. "1" starts the countdown, and "100" opens the allow-sync dialog without
		// re-enabling the button. "203", "99" and any other code re-enable the button and show the
		// matching error string.
		new MyAsyncTask<BaseVo>(true, this, false) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().NoPasswordLoginCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					haveTime();
					showShortToast("验证码已发送");
					verification_code_error.setVisibility(View.INVISIBLE);

				} else if (result.getCode().equals("100")) {
					allowdialog();
				} else if (result.getCode().equals("203")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code203));
				} else if (result.getCode().equals("99")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code99));
				} else {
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
	 * 验证码获取成功后倒计时
	 */
	private void haveTime() {
		// The Timer fires every 1000 ms after an initial 1000 ms delay, and each tick posts its UI
		// work to the main thread. Starting at 60, the first tick shows 59, and the sixtieth tick
		// reaches 0, cancels the timer, resets recLen and restores the send-again text.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() { // UI thread
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						recLen--;
						reight_identifyingcode_btn.setBackgroundResource(R.drawable.nottouch_button);
						reight_identifyingcode_btn.setText(String.format(getString(R.string.later_send_again), recLen));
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

	/**
	 * 无密码登录
	 */
	private void noPWDLogin() {
		// Sends the phone, the typed code and the product string that is later passed to
		// SinoValueManager as well.
		new MyAsyncTask<BaseVo>(this, false, getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().NoPasswordLogin(phone, identifyingCodeStr, "XN01_SINOSNS_MLXY");
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					verification_code_error.setVisibility(View.INVISIBLE);
					UserInfoVo info = result.getResult();
					// The returned UserInfoVo is written both to SharedPreferences through SPUtils
					// and to the static fields in Constants, so later screens can read it either
					// way.
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_NAME", info.getUserName());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_NICK_NAME", info.getNickname());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_ID", info.getId());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_PHONE", info.getPhone());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_SEX", info.getSex());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_ICON", info.getSrc());

					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					SinoValueManager.getInstance().setIdProductPhone(getApplicationContext(), Constants.userId,
							"XN01_SINOSNS_MLXY", Constants.username);
					// 登录返回广播
					Intent intent = new Intent();
					intent.putExtra("code", result.getCode());
					intent.putExtra("userInfo", result.getResult());
					intent.putExtra("index", mIndedx);
					intent.setAction("com.pridenix.sinologin.receiver.LoginReceiver");
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					// Every registered observer is told about the login before this screen
					// finishes.
					for (ObServer obServer : ObServerManager.getInstance().observerList) {
						obServer.loginInfoChanged();
					}
					finish();
				} else {
					// A non-"1" code keeps the screen open with an error so the user can retry.
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText("验证失败，请重新验证");
					showShortToast("验证失败，请重新验证");
				}
			}

			@Override
			public void exception() {
				// A failed request still sends the LoginReceiver broadcast with an empty code,
				// then closes every activity tracked in IntentUtil.ALL_ACTIVITY.
				showShortToast("系统正在维护哦~");
				Intent intent = new Intent();
				intent.putExtra("code", "");
				intent.putExtra("index", mIndedx);
				intent.setAction("com.pridenix.sinologin.receiver.LoginReceiver");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				IntentUtil.finishActivityAll();
			}

		}.execute();
	}

	/**
	 * 拒绝同步弹窗
	 */
	private void dialog() {
		// Both choices run submitData and then close every tracked activity. Cancel also opens
		// KnowPassportActivity afterwards, and touching outside the dialog does not dismiss it.
		LoginDialog dialog = new LoginDialog(this);
		dialog.setCallBack(new LoginDialog.CallBack() {

			@Override
			public void sure() {
				submitData();
				IntentUtil.finishActivityAll();
			}

			@Override
			public void cancle() {
				submitData();
				IntentUtil.finishActivityAll();
				Intent accountIntent = new Intent(NoPasswordQuicklyLoginActivity.this, KnowPassportActivity.class);
				startActivity(accountIntent);
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 允许同步弹窗
	 */
	private void allowdialog() {
		// Shown for result code 100. Sure only dismisses the dialog, while cancel dismisses it and
		// opens the registration screen ReightActivity.
		final AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(this);
		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {

			@Override
			public void sure() {
				dialog.dismiss();

			}

			@Override
			public void cancle() {
				dialog.dismiss();
				Intent intent = new Intent(NoPasswordQuicklyLoginActivity.this, ReightActivity.class);
				startActivity(intent);
			}
		});
		dialog.show();
	}

	/**
	 * 老用户同步信息
	 */
	private void submitData() {

		// Submits the current phone with two empty strings. On code "1" it stores the wider
		// profile (points, remark, tag, email, birthday, address) under SPUtils keys, and on any
		// other code it toasts the server message. Exceptions are ignored.
		new MyAsyncTask<LoginVo>(false, this) {

			@Override
			public LoginVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().phpLoginSubmitData(phone, "", "");
			}

			@Override
			public void after(LoginVo result) {
				if (result.getCode().equals("1")) {
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_NAME", result.getUser_name());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_NICK_NAME", result.getNick_name());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_ICON", result.getImg());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_ID", result.getUserid());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_SEX", result.getSex());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_INTEGRAL", result.getJifen());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_REMARK", result.getRemark());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_TAG", result.getTag());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_EMAIL", result.getEmail());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_BIRTHDAY", result.getShengri());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this, "KEY_USER_ADDRESS",
							result.getPresentAddress());
				} else {
					showShortToast(result.getMessage());
				}

			}

			@Override
			public void exception() {

			}

		}.execute();
	}

	@Override
	protected void onDestroy() {
		// Only calls super, so a countdown Timer started in haveTime keeps running until it
		// cancels itself.
		super.onDestroy();
	}

}
