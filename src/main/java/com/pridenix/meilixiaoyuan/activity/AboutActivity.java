/*
 * Shows the About screen with the app version, a share entry and a call entry. Both entries open
 * their screens from onClick.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.app.SinoAppaction;
import com.pridenix.meilixiaoyuan.dialog.SinoVersionUpdate;

/**
 * 关于页面
 *
 */
public class AboutActivity extends SinoBaseActivity{
	private RelativeLayout person_about_share;
	private RelativeLayout person_about_phone;
	private TextView person_about_version;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the title bar's right-side image and text, because this screen uses neither.
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_about);
		init();
	}
	
	private void init() {
		mTemplateTitleText.setText("关于");
		
		person_about_share = (RelativeLayout) findViewById(R.id.person_about_share);
		// Passing this compiles because the base activity is a click listener; the onClick
		// override below receives both entries.
		person_about_share.setOnClickListener(this);
		
		person_about_phone = (RelativeLayout) findViewById(R.id.person_about_phone);
		person_about_phone.setOnClickListener(this);
		
		person_about_version = (TextView) findViewById(R.id.person_about_version);
		// A current version of 1.0, for example, displays as "魅力校园 v1.0".
		person_about_version.setText("魅力校园 "+"v"+SinoAppaction.getCurrentVersion());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_about_share:
			Intent intent_share = new Intent(this, MineShareActivity.class);
			startActivity(intent_share);
			break;
		case R.id.person_about_phone:
			// Shows a confirmation dialog before any call is placed.
			new SinoVersionUpdate(this, "拨打电话").showDialog("您确定拨打电话吗？", null,1);
			break;
		}
	}
	
}
