/*
 * Second registration step: takes the verified phone from the "phone" extra, collects a password
 * and an invite code, and submits them through RemoteImpl.completeReight. The complete button is
 * enabled only when the password passes ValidUtil.validPassword (passwordflag) and the agreement
 * checkbox is checked (agreeflag). The password watcher and the checkbox listener each re-check
 * the other flag. On success the returned UserInfoVo is written to SPUtils and to Constants, each
 * ObServer in ObServerManager is told through loginInfoChanged, and a dialog closes the
 * registration screens through IntentUtil.finishActivityAll. An eye button switches password
 * masking on and off.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.SettingPwdDialog;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SPUtils;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;

/**
 * 功能: 注册的第二页面:设置密码
 *
 */
public class SettingPasswordActivity extends BaseActivity implements IBase, View.OnClickListener {
	private EditText passwordOneEt, inviteCodeEt;
	private Button complete;
	private TextView explain_check;
	private ImageView eyeView;
	private CheckBox reightAgreeCb;
	private String phone, password, inviteCode; // 电话号码,密码,邀请码
	/**
	 * isHidden starts true, so the first eye tap reveals the password.
	 */
	private boolean isHidden = true,passwordflag = false;
	/**
	 * agreeflag starts true, so a valid password alone enables the button until the checkbox is
	 * unchecked; the listener fires only on a change.
	 */
	private boolean agreeflag = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.reight);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// The phone set by ReightActivity, sent unchanged to completeReight.
		phone = getIntent().getStringExtra("phone");
		
		init();
		addListener();
	}

	// 初始化
	@Override
	public void init() {
		explain_check = (TextView) findViewById(R.id.explain_check);
		passwordOneEt = (EditText) findViewById(R.id.password_one_et);
		inviteCodeEt = (EditText) findViewById(R.id.password_two_et);
		complete = (Button) findViewById(R.id.complete);
		// Starts disabled with the inert background; the password watcher or the checkbox listener
		// enables it.
		complete.setClickable(false);
		complete.setBackgroundResource(R.drawable.nottouch_button);
		reightAgreeCb = (CheckBox) findViewById(R.id.reight_agree_cb);
		eyeView = (ImageView) findViewById(R.id.eye_btn); // 密码右边的眼睛

	}

	// 添加监听器
	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		complete.setOnClickListener(this);
		eyeView.setOnClickListener(this);
		explain_check.setOnClickListener(this);

		// 注册选择狂监听
		reightAgreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// When the box is checked but the password is invalid, this line leaves the button
				// clickable with the inert background; the flag check in onClick then blocks
				// submission.
				complete.setClickable(isChecked);
				if (!isChecked) {
					agreeflag = false;
					complete.setClickable(false);
					complete.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					agreeflag = true;
					if(passwordflag){
						complete.setBackgroundResource(R.drawable.apply_btn_selector_moring);
						complete.setClickable(true);
						}
				}
			}
		});
		
		// 第一个密码输入框监听
		passwordOneEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String validPassword = null;
				password = passwordOneEt.getText().toString();
				validPassword = ValidUtil.validPassword(password);
				// A non-empty message from validPassword means the password is invalid.
				if (TextUtil.stringIsNotNull(validPassword)) {
					passwordflag = false;
					complete.setClickable(false);
					complete.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					passwordflag = true;
					if(agreeflag){
					complete.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					complete.setClickable(true);
					}
				}
			}
		});
	}
	
	//点击事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_but_left) { // 返回按钮
			finish();
		} else if (id == R.id.complete) { // 完成按钮
			// The invite code is read only here at submit time and is sent as typed, with no
			// validation.
			if(agreeflag&passwordflag){
			inviteCode = inviteCodeEt.getText().toString();
			reight();
			}
		} else if (id == R.id.eye_btn) { // 密码眼睛
			if (isHidden) {
				// 设置EditText文本为可见的
				passwordOneEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				eyeView.setImageResource(R.drawable.content_btn_key);
			} else {
				// 设置EditText文本为隐藏的
				passwordOneEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				eyeView.setImageResource(R.drawable.content_btn_key_edited);
			}
			isHidden = !isHidden;
			// After the transformation change, the caret is moved to the end of the text so typing
			// continues after the last character.
			passwordOneEt.postInvalidate(); // 刷新
			// 光标焦点
			CharSequence charSequence = passwordOneEt.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
		} else if (id == R.id.explain_check) { // 进入用户协议
			Intent intent = new Intent(this, UserAgreeActivity.class);
			startActivity(intent);
		}
	}

	// 完成设置密码
	private void reight() {
		// The third argument is the reight_complete string passed to MyAsyncTask.
		new MyAsyncTask<BaseVo>(this, true, getString(R.string.reight_complete)) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance()
						.completeReight(phone, password, "XN01_SINOSNS_MLXY", inviteCode);
			}

			@Override
			public void after(BaseVo result) {
				// "1" means registered, and the result is cast to UserInfoVo; "101" shows the
				// username-exists toast; any other code shows register_error.
				if (result.getCode().equals("1")) {
					// 注册成功
					UserInfoVo info = (UserInfoVo) result.getResult();
					// SPUtils keeps the profile across launches, while the Constants fields below
					// hold it in memory for the running app.
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_NAME", info.getUserName()); // username
					SPUtils.put(SettingPasswordActivity.this, "KEY_NICK_NAME", info.getNickname()); // nickname
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_ID", info.getId()); // userId
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_ICON", info.getSrc()); // userIcon
					
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					// dialog() returns right after show, so the observers are told at once rather
					// than after the user answers.
					dialog();
					for (ObServer obServer : ObServerManager.getInstance().observerList) {
						obServer.loginInfoChanged();
					}
				} else if (result.getCode().equals("101")) {
					// 错误
					showShortToast(getString(R.string.username_exist));
				} else {
					// 其他
					showShortToast(getString(R.string.register_error));
				}		
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
	
	/**
	 * 功能:注册成功后提示dialog
	 */
	private void dialog() {
		// Both buttons call finishActivityAll, which closes every activity added to
		// IntentUtil.ALL_ACTIVITY, including this one and ReightActivity. Cancel then opens
		// KnowPassportActivity. Touching outside cannot dismiss the dialog, so the user must pick
		// one.
		SettingPwdDialog dialog = new SettingPwdDialog(this);
		dialog.setCallBack(new SettingPwdDialog.CallBack() {
			
			@Override
			public void sure() {
				IntentUtil.finishActivityAll();
				showShortToast("注册成功，跳转首页面");
			}
			
			@Override
			public void cancle() {
				IntentUtil.finishActivityAll();
				Intent intent = new Intent(SettingPasswordActivity.this,KnowPassportActivity.class);
				startActivity(intent);
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	// 注册完成后,执行登录操作
	private void submitData() {
		// Logs in with the phone, password and invite code, and stores a wider profile in SPUtils
		// than reight does (sex, points, remark, tag, email, birthday). On failure it shows the
		// server's message.
		new MyAsyncTask<LoginVo>(false, this) {
			@Override
			public LoginVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().phpLoginSubmitData(phone, password, inviteCode);
			}

			@Override
			public void after(LoginVo result) {
				if (result.getCode().equals("1")) {
					// 登录成功
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_NAME", result.getUser_name()); // 用户名
					SPUtils.put(SettingPasswordActivity.this, "KEY_NICK_NAME", result.getNick_name()); // 昵称
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_ICON", result.getImg()); // 头像地址
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_ID", result.getUserid()); // 用户id
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_SEX", result.getSex());// sex
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_INTEGRAL", result.getJifen());//积分
					SPUtils.put(SettingPasswordActivity.this, "KEY_REMARK", result.getRemark());//签名
					SPUtils.put(SettingPasswordActivity.this, "KEY_TAG", result.getTag());//标签
					SPUtils.put(SettingPasswordActivity.this, "KEY_EMAIL", result.getEmail());//邮箱
					SPUtils.put(SettingPasswordActivity.this, "KEY_BIRTHDAY", result.getShengri());//生日
				} else { // 登录失败
					showShortToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
			}

		}.execute();
	}
}
