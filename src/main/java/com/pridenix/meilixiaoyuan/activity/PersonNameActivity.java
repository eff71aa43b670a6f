/*
 * Lets the user edit a nickname. The text field starts with the "mName" intent extra, and the
 * title bar's right text acts as the save button. A save click checks the text, then runs an async
 * task that sends the nickname with the stored user id, sex and address. On server code "1" the
 * nickname is stored under "KEY_NICK_NAME", each registered observer gets loginInfoChanged, and
 * the screen closes; otherwise the server's message is toasted.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.app.SinoApplication;
import com.dradatro.frame.entity.SinoBaseEntity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.SPUtils;

public class PersonNameActivity extends SinoBaseActivity {
	private EditText person_name_ed;
	private ImageView person_name_clear;
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_name);
		init();
		initClick();
	};
	
	private void init() {
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(getResources().getColor(R.color.yellow));
		person_name_clear = (ImageView) findViewById(R.id.person_name_clear);
		person_name_ed = (EditText) findViewById(R.id.person_name_ed);
		mTemplateTitleText.setText("编辑昵称");
		mTemplateRightText.setVisibility(View.VISIBLE);
		mTemplateRightText.setText("保存");
		person_name_ed.setText(getIntent().getStringExtra("mName"));
	};
	
	private void initClick() {
		person_name_clear.setOnClickListener(this);
		mTemplateRightText.setOnClickListener(this);
	};
	/**
	 * Set by the save click and read later by the background task and its success handler, so it
	 * must be assigned before getUpdateInfo runs.
	 */
	private String nickname;
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_name_clear:
			person_name_ed.setText("");
			break;
		case R.id.title_right_tv:
			nickname = person_name_ed.getText().toString();
			// Only a zero-length string is refused here; a nickname of just spaces passes.
			if (nickname.length() == 0) {
				
				showToast("请填写昵称");
				return;
			}
			// Java length counts UTF-16 units, so a 15-unit nickname is accepted and a 16-unit one
			// is refused with a toast.
			if (nickname.length() > 15) {
				showToast("长度过长，请重新编写");
				return;
			}
			getUpdateInfo();
			break;
		default:
			break;
		}
	};
	
	private void getUpdateInfo() {
		MyAsyncTask<SinoBaseEntity> versionTask = new MyAsyncTask<SinoBaseEntity>(
				PersonNameActivity.this, true) {
			@Override
			public SinoBaseEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().editPersonalInformation(
						SinoApplication.sUniquelyCode,
						(String)SPUtils.get(PersonNameActivity.this, "KEY_USER_ID", ""),
								nickname,
								(String)SPUtils.get(PersonNameActivity.this, "KEY_USER_SEX", ""),
								(String)SPUtils.get(PersonNameActivity.this, "KEY_USER_ADDRESS", ""));
			}

			@Override
			public void after(SinoBaseEntity result) {
				// Only code "1" counts as success; any other code keeps the screen open and shows
				// the server's message.
				if (result.getCode().equals("1")) {
					showToast("编辑昵称成功！");
					SPUtils.put(PersonNameActivity.this, "KEY_NICK_NAME", nickname);
					for (ObServer mObServer : ObServerManager.getInstance().observerList) {
						mObServer.loginInfoChanged();
					}
					finish();
				}else{
					
					showToast(result.getMessage());
				}
			}

			@Override
			public void exception() {

			}
		};
		versionTask.execute();
	}
}
