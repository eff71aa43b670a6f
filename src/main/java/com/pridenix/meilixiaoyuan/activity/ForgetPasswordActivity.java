/*
 * Runs a two-stage password recovery screen in which the field isWhere selects the stage and
 * decides what each button, delete icon and server reply does. In stage 1, toValidateCode checks
 * the phone number, starts a 60-second countdown and calls loadValidateCode to post to /findCode.
 * A reply of "1" sets isSendCode, which unlocks the submit button. Submitting runs toFirstStep,
 * and loadData posts the phone and code; checkCode then moves to stage 2 through
 * checkCodeShowView(true). In stage 2, toSecondStep checks the two password fields and loadData
 * posts the new password. toForgetpwd then opens the login screen, or on failure resets everything
 * to stage 1.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.entity.ValidateCodeVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.CustomToastUtil;
import com.dradatro.frame.util.NetWorkUtil;
import com.dradatro.frame.util.ValidUtil;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.sinologin.activity.login.LoginActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends SinoBaseActivity {

	private Intent mIntent;	//声明传递参数对象
	private TextView tvValidatecode,tvForgetpwd,tvPrompt;
	private EditText edPhone, edValidate, edOldpwd,edNewpwd;
	private ImageView imgDelPhone, imgDelPassword,imgShowpwd;
	/**最上面图标*/
	private ImageView imgTop;
	/**下面图标*/
	private ImageView imgBottom;
	
	/**
	 * Request parameters, rebuilt before each request and read from the background step of the
	 * async task, so they must be filled before execute() is called.
	 */
	private ArrayList<NameValuePair> list;
	/**
	 * strEdTop keeps the trimmed phone number from stage 1 and is still sent as userName in stage
	 * 2, after the phone field has been cleared; strEdBottom holds the SMS code in stage 1 and the
	 * confirmation password in stage 2; strPwd holds the new password.
	 */
	private String strEdTop, strEdBottom, strPwd;
	private Context mContext;
	/**
	 * A new countdown is created each time a code is requested.
	 */
	private CountDownTimer timer;
	/**
	 * Set to true only when /findCode replies "1" and reset by checkCodeShowView(false); while it
	 * is false, taps on the submit button are ignored.
	 */
	private boolean isSendCode = false;
	/**判断是什么时间段，1表示输入手机号时，2表示完成验证进行修改密码*/
	private int isWhere = 1;

	/**
	 * Endpoint paths passed to loadData as url; the reply handler is chosen by isWhere, not by
	 * which path was used.
	 */
	private String strCheckCode = "/validateLoginCode";
	private String strForgetpwd = "/updateAppPwd";
	
	/**
	 * Sent as proIden only in the stage-1 verification request.
	 */
	private String PRO_IDEN = "YOUR_PRO_IDEN";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_forget_password);
		mTemplateTitleText.setText("找回密码");
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(getResources().getColor(R.color.yellow));
		// initView must run before initClick, because initClick attaches listeners to the views
		// that initView looks up.
		initView();
		initClick();
	}
	
	/**
	 * 设置响应事件
	 * 
	 */
	private void initClick() {
		tvForgetpwd.setOnClickListener(this);
		tvValidatecode.setOnClickListener(this);
		imgDelPhone.setOnClickListener(this);
		imgDelPassword.setOnClickListener(this);
		imgShowpwd.setOnClickListener(this);
		
		// The phone field and the first password field share imgDelPhone, and the code field and
		// the confirmation field share imgDelPassword, so each delete icon serves whichever field
		// the current stage shows.
		edWatcher(edPhone,imgDelPhone);
		edWatcher(edOldpwd,imgDelPhone);
		edWatcher(edValidate,imgDelPassword);
		edWatcher(edNewpwd,imgDelPassword);
	}

	/**
	 * 实例化控件
	 * 
	 */
	private void initView() {
		mIntent = new Intent();
		mContext = this;

		tvForgetpwd = (TextView) findViewById(R.id.tv_act_forgetpwd_forgetpwd);
		tvValidatecode = (TextView) findViewById(R.id.tv_act_forgetpwd_validatecode);
		tvPrompt = (TextView) findViewById(R.id.tv_act_forgetpwd_prompt);

		edPhone = (EditText) findViewById(R.id.ed_act_forgetpwd_phone);
		edValidate = (EditText) findViewById(R.id.ed_act_forgetpwd_validate);
		edOldpwd = (EditText) findViewById(R.id.ed_act_forgetpwd_oldpwd);
		edNewpwd = (EditText) findViewById(R.id.ed_act_forgetpwd_newpwd);

		imgTop = (ImageView) findViewById(R.id.img_act_forgetpwd_top);
		imgBottom = (ImageView) findViewById(R.id.img_act_forgetpwd_bottom);
		imgDelPhone = (ImageView) findViewById(R.id.img_act_forgetpwd_deletephone);
		imgDelPassword = (ImageView) findViewById(R.id.img_act_forgetpwd_deletepwd);
		imgShowpwd = (ImageView) findViewById(R.id.img_act_forgetpwd_showpwd);

	}

	/**
	 * 提交信息-校验验证码
	 * 
	 */
	private void loadData(String msg, final String url) {
		hideKeyboard();
		if (tvPrompt.getVisibility() == View.VISIBLE) {
			tvPrompt.setText("");
			tvPrompt.setVisibility(View.INVISIBLE);
		}
		
		// Stage 1 sends userName, proIden, vcode and type "2"; stage 2 sends only userName and
		// pwd.
		list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("userName", strEdTop));

		if (isWhere == 1) {
			list.add(new BasicNameValuePair("proIden", PRO_IDEN));
			list.add(new BasicNameValuePair("vcode", strEdBottom));
			list.add(new BasicNameValuePair("type", "2"));
		} else if (isWhere == 2) {
			list.add(new BasicNameValuePair("pwd", strPwd));
		}

		// The background step calls RemoteImpl, and after() sends the reply to checkCode or
		// toForgetpwd according to the stage at that moment; a null reply gives a server-error
		// toast, and exception() gives a network-error toast.
		MyAsyncTask<ValidateCodeVo> myAsyncTask = new MyAsyncTask<ValidateCodeVo>(ForgetPasswordActivity.this, msg, true) {
			@Override
			public void exception() {
				showToast("当前网络状况异常...");
			}

			@Override
			public ValidateCodeVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUserCenterResultData(list, url);
			}

			@Override
			public void after(ValidateCodeVo result) {
				if (result != null) {
					if (isWhere == 1) {
						checkCode(result);
					} else if (isWhere == 2) {
						toForgetpwd(result);
					}
				} else {
					showToast("服务器出现异常");
				}
			}
		};
		myAsyncTask.execute();
	}

	/**
	 * 返回“重置密码”结果
	 * 
	 */
	private void toForgetpwd(ValidateCodeVo result) {
		// "1" means the reset worked, and finish() removes this screen so Back does not return to
		// it; "0", "100" and any other code each show a message and then reset to stage 1, which
		// also clears isSendCode, so a new SMS code must be requested.
		if (result.getCode().equals("1")) {
			showToast("密码重置成功，为您跳转登录页面");
			goIntent(LoginActivity.class);
			ForgetPasswordActivity.this.finish();

		} else if (result.getCode().equals("0")) {
			showCustomToast("服务器繁忙\n请稍后重试");
			checkCodeShowView(false);
		} else if (result.getCode().equals("100")) {
			showCustomToast("该用户还没有注册");
			checkCodeShowView(false);
		} else {
			showCustomToast("网络状况异常");
			checkCodeShowView(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**清除输入框中内容*/
		case R.id.img_act_forgetpwd_deletephone://清除输入框内容
			// Clears the prompt and then clears the field for the current stage; for example, in
			// stage 2 this icon empties edOldpwd instead of the phone field.
			tvPrompt.setText("");
			tvPrompt.setVisibility(View.INVISIBLE);
			if (isWhere == 1) {
				edPhone.setVisibility(View.VISIBLE);
				edPhone.setText("");
			} else if (isWhere == 2) {
				edOldpwd.setVisibility(View.VISIBLE);
				edOldpwd.setText("");
			}
			break;
		case R.id.img_act_forgetpwd_deletepwd://清除输入框内容
			tvPrompt.setText("");
			tvPrompt.setVisibility(View.INVISIBLE);
			if (isWhere == 1) {
				edValidate.setVisibility(View.VISIBLE);
				edValidate.setText("");
			} else if (isWhere == 2) {
				edNewpwd.setVisibility(View.VISIBLE);
				edNewpwd.setText("");
			}
			break;
		case R.id.img_act_forgetpwd_showpwd://显示密码
			pwdShow(edOldpwd, imgShowpwd);
			break;
		case R.id.tv_act_forgetpwd_validatecode:// 获取验证码
			toValidateCode();
			break;
		case R.id.tv_act_forgetpwd_forgetpwd:
			// Does nothing, and shows no prompt, until a code has been sent successfully.
			if (isSendCode) {
				if (isWhere == 1) {
					toFirstStep();
				} else if (isWhere == 2) {
					toSecondStep();
				}
			}
			break;
		case R.id.noData:// 无数据界面-点击重新加载界面
			// loadError gets true when NetWorkUtil reports network type 0 and false for any other
			// type.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				loadError(true);
			} else {
				loadError(false);
			}
			break;
		}
	}

	/**
	 * 获取短信验证码-通过服务器
	 * 
	 */
	private void loadValidateCode() {
		hideKeyboard();
		if (tvPrompt.getVisibility() == View.VISIBLE) {
			tvPrompt.setText("");
			tvPrompt.setVisibility(View.INVISIBLE);
		}
		
		// Requests an SMS code for the phone in strEdTop, with type "2".
		list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("userName", strEdTop));
		list.add(new BasicNameValuePair("type", "2"));

		MyAsyncTask<ValidateCodeVo> myAsyncTask = new MyAsyncTask<ValidateCodeVo>(ForgetPasswordActivity.this, "短信验证码获取中...", true) {
			// A failure here shows nothing, and the countdown that is already running keeps the
			// code button disabled until it ends.
			@Override
			public void exception() {
			}

			@Override
			public ValidateCodeVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUserCenterResultData(list, "/findCode");
			}

			@Override
			public void after(ValidateCodeVo result) {
				if (result != null) {
					initValidateCode(result);
				} else {
					showToast("服务器出现异常");
				}
			}
		};
		myAsyncTask.execute();
	}

	/**
	 * 初始化验证码
	 * 
	 */
	private void initValidateCode(ValidateCodeVo result) {
		// Only "1" sets isSendCode and restyles the submit button as active; every other code
		// shows a message and leaves isSendCode unchanged.
		if (result.getCode().equals("1")) {
			isSendCode = true;
			tvForgetpwd.setBackgroundResource(R.mipmap.login_btn_normal);
			tvForgetpwd.setTextColor(getResources().getColor(R.color.c1));
			showCustomToast("短信验证码已发送");
		} else if (result.getCode().equals("99")) {
			showCustomToast("该账号超过\n当天最大发送次数");
		} else if (result.getCode().equals("101")) {
			showCustomToast("该用户已注册");
		} else if (result.getCode().equals("0")) {
			showCustomToast("验证码发送失败\n请检查您的手机号码！");
		} else {
			showCustomToast("验证码发送失败\n系统异常");
		}
	}

	/**
	 * 判断是否返回密码填写的位置
	 * 
	 */
	private void checkCode(ValidateCodeVo result) {
		// On "1" the screen switches to stage 2 by setting isWhere, the title and the button, and
		// by swapping the fields; any other code keeps stage 1 and keeps what the user typed.
		if (result.getCode().equals("1")) {
			showToast("验证校验成功，请设置新密码");
			isWhere = 2;
			mTemplateTitleText.setText("重置密码");
			tvForgetpwd.setText("重置");
			tvForgetpwd.setBackgroundResource(R.mipmap.login_btn_selected);
			tvForgetpwd.setTextColor(getResources().getColor(R.color.c1));
			checkCodeShowView(true);
		} else if (result.getCode().equals("0")) {
			showCustomToast("验证码错误！\n请核对您的验证码");
		} else if (result.getCode().equals("100")) {
			showCustomToast("该用户不存在");
		} else if (result.getCode().equals("2")) {
			showCustomToast("验证码校验失败\n该账号已被锁定！");
		} else {
			showCustomToast("验证码校验失败\n系统异常");
		}
	}

	/**
	 * 第一部分验证
	 * 
	 */
	private void toFirstStep() {
		// The checks run in order: empty phone, then phone format, then ValidUtil.validCheckCode,
		// whose non-empty result is shown as the message. The request is sent only when all of
		// them pass.
		strEdTop = edPhone.getText().toString().trim();
		if (strEdTop.equals("")) {
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText("手机号不能为空哦！");
		} else if (!ValidUtil.isMobileNO(strEdTop)) { // 判断手机号码
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText("请输入正确手机号码");
		} else {
			strEdBottom = edValidate.getText().toString().trim();
			if (ValidUtil.validCheckCode(strEdBottom).length()>0) {
				tvPrompt.setVisibility(View.VISIBLE);
				tvPrompt.setText(ValidUtil.validCheckCode(strEdBottom));
			} else if (strEdBottom.equals("")) {
				tvPrompt.setVisibility(View.VISIBLE);
				tvPrompt.setText("验证码不能为空哦！");
			} else {
				loadData("验证中...",strCheckCode);
			}
		}
	}

	/**
	 * 第二部分验证
	 * 
	 */
	private void toSecondStep() {
		// edOldpwd holds the new password and edNewpwd holds its confirmation. The trimmed length
		// must be between 6 and 21 inclusive, so 5 characters fail and 21 pass. After that, the
		// confirmation must be non-empty and equal to the password.
		strPwd = edOldpwd.getText().toString().trim();
		if (strPwd.equals("")) {
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText("新密码不能为空哦！");
		} else if (strPwd.length() >=6 && strPwd.length() <=21) {
			strEdBottom = edNewpwd.getText().toString().trim();
			if (strEdBottom.equals("")) {
				tvPrompt.setVisibility(View.VISIBLE);
				tvPrompt.setText("确认密码不能为空哦！");
			} else {
				if (strPwd.equals(strEdBottom)) {
					loadData("密码提交中...",strForgetpwd);
				} else {
					tvPrompt.setVisibility(View.VISIBLE);
					tvPrompt.setText("两次输入密码不一致");
				}
			}
		} else {
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText("密码应为6-20位数字或英文字母");
		}
	}

	/**
	 * 判断手机号码是否有效
	 * 
	 */
	private void toValidateCode() {
		// The phone is checked the same way as in toFirstStep.
		strEdTop = edPhone.getText().toString().trim();
		if (strEdTop.equals("")) {
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText("手机号不能为空哦！");
		} else 
		if (!ValidUtil.isMobileNO(strEdTop)) { // 判断手机号码
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText("请输入正确手机号码");
		} else {

			// The button is disabled and the timer started before the request is sent, so the
			// 60-second lockout applies whatever the server replies.
			tvValidatecode.setBackgroundResource(R.drawable.pop_bg_selector_disabled);
			tvValidatecode.setTextColor(getResources().getColor(R.color.gray));
			updateSendCodeTriggerState(false);
			startTimer();
			loadValidateCode();
		}
	}

	/**
	 * 对edittext是否为空，进行监听
	 * 
	 */
	private void edWatcher(EditText ed, final ImageView img) {
		ed.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The delete icon is shown while the field has text and is GONE when it is empty.
				if (s.length() > 0) {
					img.setVisibility(View.VISIBLE);
				} else {
					img.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 自定义的toast显示提示信息
	 * 
	 */
	private void showCustomToast(String msg) {
		// The toast text view is sized from the px360 and px120 dimension resources, and the
		// inflated view is handed to CustomToastUtil.
		int height = getResources().getDimensionPixelSize(R.dimen.px120);
		int wight = getResources().getDimensionPixelSize(R.dimen.px360);

		View view = LayoutInflater.from(this).inflate(R.layout.login_popshow, null);
		TextView tvPop = (TextView) view.findViewById(R.id.tv_login_popshow);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(wight, height);
		tvPop.setLayoutParams(params);
		tvPop.setText(msg);
		CustomToastUtil.showToast(mContext, view);
	}

	/**
	 * 显示密码
	 * 
	 */
	private void pwdShow(EditText ed, ImageView img) {
		// Switches the field to visible-password input and shows the selected eye icon.
		ed.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		img.setImageResource(R.mipmap.login_btn_show_selected);
	}

	/**
	 * 密码重置时更改view的显示数据
	 * 
	 */
	private void checkCodeShowView(boolean isShow) {
		// true hides the phone and code inputs and the code button, then shows both password
		// fields empty with cipher icons; false restores the stage-1 layout and also resets
		// isWhere to 1 and isSendCode to false.
		if (isShow) {
			edPhone.setText("");
			edPhone.setVisibility(View.GONE);
			edValidate.setText("");
			edValidate.setVisibility(View.GONE);
			tvValidatecode.setVisibility(View.GONE);
			imgTop.setImageResource(R.mipmap.login_ico_cipher);
			imgBottom.setImageResource(R.mipmap.login_ico_cipher);

			edOldpwd.setVisibility(View.VISIBLE);
			edOldpwd.setText("");
			edNewpwd.setVisibility(View.VISIBLE);
			edNewpwd.setText("");
			imgShowpwd.setVisibility(View.GONE);
		} else {
			isSendCode = false;
			isWhere = 1;
			tvForgetpwd.setText("立即找回");
			edPhone.setText("");
			edPhone.setVisibility(View.VISIBLE);
			edValidate.setText("");
			edValidate.setVisibility(View.VISIBLE);
			tvValidatecode.setVisibility(View.VISIBLE);
			imgTop.setImageResource(R.mipmap.login_ico_tel);
			imgBottom.setImageResource(R.mipmap.login_ico_verify);

			edOldpwd.setVisibility(View.GONE);
			edOldpwd.setText("");
			edNewpwd.setVisibility(View.GONE);
			edNewpwd.setText("");
			imgShowpwd.setVisibility(View.GONE);
		}
	}

	/** 更新发送验证码UI状态 */
	private void updateSendCodeTriggerState(boolean isEnable) {
		// The enabled state is always applied, but text and colours are restored only when
		// enabling; toValidateCode applies the disabled styling itself.
		tvValidatecode.setEnabled(isEnable);

		if (isEnable) {
			tvValidatecode.setText("获取验证码");
			tvValidatecode.setBackgroundResource(R.drawable.pop_bg_selector_nomal);
			tvValidatecode.setTextColor(getResources().getColor(R.color.c1));
		}
	}

	// 验证码 倒计时
	private void startTimer() {
		// The countdown runs 60,000 ms with a tick every 1,000 ms; onFinish re-enables the code
		// button.
		timer = new CountDownTimer(1000 * 60, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				updateTimerUI(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				updateSendCodeTriggerState(true);
			}
		};
		timer.start();
	}

	/**
	 * 更新时间UI
	 * 
	 * @param millisUntilFinished
	 */
	private void updateTimerUI(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms left shows as 59.
		tvValidatecode.setText(String.format(" %s 秒后重获", millisUntilFinished / 1000L));
	}
}
