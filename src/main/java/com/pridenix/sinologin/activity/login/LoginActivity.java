/*
 * Shows a phone-and-password login form and signs the user in against a remote service. Two text
 * watchers validate the fields and switch the shared flags that make the login button clickable,
 * and a click on the button runs the login in a background task. A successful result is stored in
 * shared preferences and in static fields on Constants, every observer in ObServerManager's list
 * is told, and the screen closes. Other taps open registration, passwordless login, passport info
 * or password recovery screens. A broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.receiver.LoginReceiver;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SPUtils;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;

public class LoginActivity extends BaseActivity implements IBase,
		View.OnClickListener {
	private TextView loginFontPasswordLl;
	private Button login;
	private EditText loginPhone, loginPassword;
	private String phone, password;
	/**
	 * Each flag is true only while the last validation of its field found no error, and login
	 * needs both to be true.
	 */
	private boolean phoneflag = false;
	private boolean passwordflag = false;
	/**
	 * Read from the "index" extra, so it stays -1 when the starting intent carries none.
	 */
	private int mIndedx = -1;
	private RelativeLayout knowpassport;
	private LoginDialog dialog;
	private LoginReceiver mReceiver;
	private TextView nohave_pwd_login_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sinologin_activity_login);
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.login);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.VISIBLE);
		// init must run before addListener, because addListener calls methods on the views that
		// init looks up and would throw a NullPointerException on null fields otherwise.
		init();
		addListener();
		mIndedx = getIntent().getIntExtra("index", -1);
		mReceiver = new LoginReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.pridenix.sinologin.receiver.LoginReceiver");
		// The action matches the one that the login task's exception handler broadcasts, so this
		// receiver gets those broadcasts while the activity is alive.
		registerReceiver(mReceiver, mFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	@Override
	public void init() {
		login = (Button) findViewById(R.id.sinologin_login);
		// The button starts unclickable and is enabled only by the watchers below, once both
		// fields pass validation.
		login.setClickable(false);
		loginPhone = (EditText) findViewById(R.id.login_phone);
		loginPassword = (EditText) findViewById(R.id.login_password);
		loginFontPasswordLl = (TextView) findViewById(R.id.forget_pwd_tv);
		nohave_pwd_login_tv = (TextView) findViewById(R.id.nohave_pwd_login_tv);
		knowpassport = (RelativeLayout) findViewById(R.id.know_passport);
	}

	@Override
	public void addListener() {
		titleRightText.setOnClickListener(this);
		templateButtonLeft.setOnClickListener(this);
		login.setOnClickListener(this);
		nohave_pwd_login_tv.setOnClickListener(this);
		knowpassport.setOnClickListener(this);
		loginFontPasswordLl.setOnClickListener(this);
		loginPhone.addTextChangedListener(new TextWatcher() {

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
				phone = loginPhone.getText().toString();
				// The validator returns a message string, and a result that
				// TextUtil.stringIsNotNull accepts is treated as an error that disables the
				// button.
				String string = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(string)) {
					phoneflag = false;
					login.setClickable(false);
					login.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					phoneflag = true;
					// The button is enabled only if the password is already valid. For example, a
					// valid phone typed while the password is still invalid leaves the button
					// disabled, and the mirror check in the password watcher enables it later.
					if (passwordflag) {
						login.setClickable(true);
						login.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
		loginPassword.addTextChangedListener(new TextWatcher() {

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
				password = loginPassword.getText().toString();
				String string = ValidUtil.validPassword(password);
				if (TextUtil.stringIsNotNull(string)) {
					passwordflag = false;
					login.setClickable(false);
					login.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					passwordflag = true;
					// Mirrors the phone watcher, so the button is enabled by whichever field
					// becomes valid last.
					if (phoneflag) {
						login.setClickable(true);
						login.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		int id = v.getId();
		if (id == R.id.sinologin_login) {
			// The flags are checked again here, so a click is ignored unless both fields passed
			// their last validation.
			if (passwordflag & phoneflag) {
				login();
			}
		} else if (id == R.id.title_but_left) {
			this.finish();
		} else if (id == R.id.title_right_text) {
			intent = new Intent(this, ReightActivity.class);
		} else if (id == R.id.nohave_pwd_login_tv) {
			intent = new Intent(this, NoPasswordQuicklyLoginActivity.class);
			this.finish();
		} else if (id == R.id.know_passport) {
			intent = new Intent(this, KnowPassportActivity.class);
		} else if (id == R.id.forget_pwd_tv) {
			intent = new Intent(this, FindPasswordActivity.class);
		}
		// Only the branches that built an intent reach here, since the login and back branches
		// leave it null.
		if (intent != null) {
			this.startActivity(intent);
			// Finishing removes this screen from the back stack, so going back from passwordless
			// login does not return here.
			if (id == R.id.nohave_pwd_login_tv) {
				this.finish();
			}
		}
	}

	/**
	 * 登录
	 */
	private void login() {
		new MyAsyncTask<BaseVo>(this, getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// The remote call runs in before(), and its BaseVo result is handled by after()
				// according to its code.
				return RemoteImpl.getInstance().login(phone, password,
						"YOUR_APP_ID");
			}

			@Override
			public void after(BaseVo result) {
				// Code "1" means success. "102" clears the password, "100" clears both fields, and
				// "103" keeps the input and only shows a toast. Any other code clears the
				// password.
				if (result.getCode().equals("1")) {
					UserInfoVo info = result.getResult();
					SPUtils.put(LoginActivity.this, "KEY_USER_NAME",
							info.getUserName());
					SPUtils.put(LoginActivity.this, "KEY_NICK_NAME",
							info.getNickname());
					SPUtils.put(LoginActivity.this, "KEY_USER_ID",
							info.getId());
					SPUtils.put(LoginActivity.this, "KEY_USER_PHONE",
							info.getPhone());
					SPUtils.put(LoginActivity.this, "KEY_USER_SEX",
							info.getSex());
					SPUtils.put(LoginActivity.this, "KEY_USER_ICON",
							info.getSrc());
					SPUtils.put(LoginActivity.this,
							"KEY_USER_ADDRESS",
							info.getPresentAddress());
					// The static Constants copy the stored profile for in-process reads. The phone
					// number is only written to preferences.
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					Constants.sex = info.getSex();
					Constants.presentAddress = info.getPresentAddress();
					// Observers are notified only after preferences and Constants are both
					// updated, so they read the new values.
					for (ObServer obServer : ObServerManager.getInstance().observerList) {
						obServer.loginInfoChanged();
					}
					LoginActivity.this.finish();
				} else if (result.getCode().equals("102")) {
					showShortToast(getString(R.string.password_error));
					loginPassword.setText("");
				} else if (result.getCode().equals("100")) {
					loginPassword.setText("");
					loginPhone.setText("");
					showShortToast(getString(R.string.no_exist_user));
				} else if (result.getCode().equals("103")) {
					showShortToast(getString(R.string.no_login_permission));
				} else {
					showShortToast(getString(R.string.login_failed));
					loginPassword.setText("");
				}
			}

			@Override
			public void exception() {
				Intent intent = new Intent();
				// The broadcast carries an empty "code" extra under the action this activity's
				// receiver listens for.
				intent.putExtra("code", "");
				intent.setAction("com.pridenix.sinologin.receiver.LoginReceiver");
				sendBroadcast(intent);
			}
		}.execute();
	}

	private void dialog() {
		// The confirm button submits the credentials to the second endpoint and closes this
		// screen. The cancel button submits too, finishes every activity tracked by IntentUtil and
		// then opens KnowPassportActivity.
		dialog = new LoginDialog(LoginActivity.this);
		dialog.setCallBack(new LoginDialog.CallBack() {

			@Override
			public void sure() {
				submitData();
				dialog.dismiss();
				LoginActivity.this.finish();
			}

			@Override
			public void cancle() {
				submitData();
				IntentUtil.finishActivityAll();
				Intent intent = new Intent(LoginActivity.this,
						KnowPassportActivity.class);
				startActivity(intent);
			}
		});
		// Touching outside cannot dismiss the dialog, so the user must choose one of the two
		// callbacks.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void submitData() {
		new MyAsyncTask<LoginVo>(false, this) {

			@Override
			public LoginVo before(Void... params) throws Exception {
				// Sends the phone and password held from the text watchers, with an empty third
				// argument.
				return RemoteImpl.getInstance().phpLoginSubmitData(phone,
						password,"");
			}

			@Override
			public void after(LoginVo result) {
				// On success it stores a wider profile than login() does, adding integral, remark,
				// tag, email and birthday keys, but it leaves the Constants fields untouched.
				if (result.getCode().equals("1")) {
					SPUtils.put(LoginActivity.this, "KEY_USER_NAME",
							result.getUser_name());
					SPUtils.put(LoginActivity.this, "KEY_NICK_NAME",
							result.getNick_name());
					SPUtils.put(LoginActivity.this, "KEY_USER_ICON",
							result.getImg());
					SPUtils.put(LoginActivity.this, "KEY_USER_ID",
							result.getUserid());
					SPUtils.put(LoginActivity.this, "KEY_USER_SEX",
							result.getSex());
					SPUtils.put(LoginActivity.this,
							"KEY_USER_INTEGRAL", result.getJifen());
					SPUtils.put(LoginActivity.this, "KEY_REMARK",
							result.getRemark());
					SPUtils.put(LoginActivity.this, "KEY_TAG",
							result.getTag());
					SPUtils.put(LoginActivity.this, "KEY_EMAIL",
							result.getEmail());
					SPUtils.put(LoginActivity.this, "KEY_BIRTHDAY",
							result.getShengri());
					for (ObServer obServer : ObServerManager.getInstance().observerList) {
						obServer.loginInfoChanged();
					}
				} else {
					// On failure the server's own message is shown instead of a fixed string.
					showShortToast(result.getMessage());
				}

			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the base class, so results from started activities are not handled
		// here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
