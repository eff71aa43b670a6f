/*
 * Android screen where a logged-in user changes their password through three fields: old, new and
 * confirm. Each field has a clear icon, and a shared text watcher updates the icons and the submit
 * button's background as the user types. A click on submit checks the input in onClick first. It
 * then stores the passwords in fields that the remote call in getUpdatePass reads, so onClick must
 * set them before the task runs.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.entity.ValidateCodeVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.SPUtils;
import com.dradatro.frame.util.ValidUtil;

/**
 * 修改密码
 *
 */
public class ChangePassWordActivity extends SinoBaseActivity {
	private EditText pass_oldPass_et;
	private EditText pass_newPass_et;
	private EditText pass_newPassOK_et;
	private ImageView pass_deleteImg1;
	private ImageView pass_deleteImg2;
	private ImageView pass_deleteImg3;
	private TextView pass_OK; 
	/**
	 * These are set only in the pass_OK branch of onClick, just before getUpdatePass is called,
	 * and the remote request reads them from here.
	 */
	private String oldPass;
	private String newPass;
	private String newPassOK;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_change_pass_word);
		init();
	}

	private void init() {
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(ChangePassWordActivity.this.getResources().getColor(R.color.yellow));
		mTemplateTitleText.setText("修改密码");
		pass_oldPass_et = (EditText) findViewById(R.id.pass_oldPass_et);
		pass_newPass_et = (EditText) findViewById(R.id.pass_newPass_et);
		pass_newPassOK_et = (EditText) findViewById(R.id.pass_newPassOK_et);
		pass_OK = (TextView) findViewById(R.id.pass_OK);
		pass_OK.setOnClickListener(this);
		pass_deleteImg1 = (ImageView) findViewById(R.id.pass_deleteImg1);
		pass_deleteImg2 = (ImageView) findViewById(R.id.pass_deleteImg2);
		pass_deleteImg3 = (ImageView) findViewById(R.id.pass_deleteImg3);
		pass_deleteImg1.setOnClickListener(this);
		pass_deleteImg2.setOnClickListener(this);
		pass_deleteImg3.setOnClickListener(this);
		//删除按钮监听
		edWatcher(pass_oldPass_et, pass_deleteImg1);
		// Each field gets its own watcher, and each watcher controls only its own clear icon.
		edWatcher(pass_newPass_et, pass_deleteImg2);
		edWatcher(pass_newPassOK_et, pass_deleteImg3);
	}
	/**
	 * The icon is shown or hidden from the edited field's own length. The submit background is
	 * recomputed from all three fields on every edit. For example, old "a", new "b" and an empty
	 * confirm field give nottouch_button. Only the background changes; the click listener stays
	 * active, so onClick does its own checks.
	 */
	private void edWatcher(final EditText ed ,final ImageView img){
		ed.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				ValidUtil.validPassword(pass_oldPass_et.getText().toString());
				ValidUtil.validPassword(pass_newPass_et.getText().toString());
				if (s.length() > 0) {
					img.setVisibility(View.VISIBLE);
				} else {
					img.setVisibility(View.GONE);
				}
				// 提交按钮的显示
				if (pass_oldPass_et.getText().toString().length() > 0
						&& pass_newPass_et.getText().toString().length() > 0
						&& pass_newPassOK_et.getText().toString().length() > 0) {
					pass_OK.setBackgroundResource(R.drawable.apply_btn_selector_moring);
				} else {
					pass_OK.setBackgroundResource(R.drawable.nottouch_button);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.pass_deleteImg1:// 删除旧密码
			pass_oldPass_et.setText("");
			break;
		case R.id.pass_deleteImg2: // 删除新密码
			pass_newPass_et.setText("");
			break;
		case R.id.pass_deleteImg3: // 删除确认密码
			pass_newPassOK_et.setText("");
			break;
		// The checks run in order: the three empty-field checks, then the match check, then the
		// length limits. Because newPass must equal newPassOK, checking newPass's length covers
		// both fields. A 5-character password gets the minimum toast; lengths 6 through 20
		// inclusive go on to the request.
		case R.id.pass_OK: // 修改密码
			oldPass = pass_oldPass_et.getText().toString();
			newPass = pass_newPass_et.getText().toString();
			newPassOK = pass_newPassOK_et.getText().toString();

			if (oldPass.equals("")) {
				showToast("请填写旧密码！");
			} else if (newPass.equals("")) {
				showToast("请填写新密码！");
			} else if (newPassOK.equals("")) {
				showToast("请填写确认新密码！");
			} else if (!newPassOK.equals(newPass)) {
				showToast("新密码输入不一致！");
			} else if (newPass.length()<6) {
				showToast("密码长度最少6位!");
			} else if (newPass.length()>20) {
				showToast("密码长度最多20位!");
			} else {
				getUpdatePass();
			}

			break;
		}
	}

	/**
	 * The request uses the user id stored under KEY_USER_ID, or an empty string if none is stored,
	 * along with the old and new passwords captured in onClick.
	 */
	private void getUpdatePass() {
		MyAsyncTask<ValidateCodeVo> versionTask = new MyAsyncTask<ValidateCodeVo>(
				this, true) {
			@Override
			public ValidateCodeVo before(Void... params) throws Exception {
				// 密码放在请求体中，不拼接到地址上
				ValidateCodeVo versionVo=RemoteImpl
						.getInstance()
						.getUpdatePass(
								(String)SPUtils.get(ChangePassWordActivity.this, "KEY_USER_ID", ""), oldPass, newPass);
				return versionVo;
			}

			@Override
			public void after(ValidateCodeVo result) {
				// Code "1" means success: it sets result 0, clears every stored preference
				// (including the user id), opens the login screen and closes this one, so the user
				// must log in again. Codes "0", "9", "102" and "203" each show their own toast,
				// and any other code shows nothing.
				if (result!=null) {
					if(result.getCode().equals("1")){
						ChangePassWordActivity.this.setResult(0);
						showToast("密码修改成功！");
						SPUtils.clear(ChangePassWordActivity.this);
						goIntent(LoginActivity.class);
						finish();
					}else if(result.getCode().equals("0")){
						showToast("密码修改失败！");
					}else if(result.getCode().equals("9")){
						showToast("输入有误， 请重新输入！");
					}else if(result.getCode().equals("102")){
						showToast("旧密码输入错误！");
					}else if(result.getCode().equals("203")){
						showToast("系统异常！");
					}
				}else{
					showToast("数据为空！");
				}
			}

			@Override
			public void exception() {
			}
		};
		versionTask.execute();
	}
}
