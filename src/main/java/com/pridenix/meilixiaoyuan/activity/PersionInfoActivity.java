/*
 * Profile screen that shows the nickname and area from SPUtils, with each field opening its own
 * edit screen.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.sinologin.util.SPUtils;

/**
 * 个人信息：昵称与所在地区，点击进入修改
 */
public class PersionInfoActivity extends SinoBaseActivity {
	private TextView nickName;
	private TextView area;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		setContentView(R.layout.activity_persion_info);
		mTemplateTitleText.setText("个人信息");
		nickName = (TextView) findViewById(R.id.info_nickname);
		area = (TextView) findViewById(R.id.info_area);
		nickName.setOnClickListener(this);
		area.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume so values changed in the edit screens show on return; the
		// stored values must be strings for these casts.
		nickName.setText((String) SPUtils.get(this, "KEY_NICK_NAME", ""));
		area.setText((String) SPUtils.get(this, "KEY_USER_ADDRESS", ""));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Views are matched by reference; the nickname screen receives the current text under
		// "mName".
		if (v == nickName) {
			startActivity(new Intent(this, PersonNameActivity.class).putExtra("mName", nickName.getText().toString()));
		} else if (v == area) {
			goIntent(PersonAreaActivity.class);
		}
	}
}
