/*
 * Shows the user agreement screen: it hides both right-hand title-bar controls, loads the
 * agreement layout, paints the status bar and header yellow and sets the title.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.os.Bundle;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.meilixiaoyuan.R;

public class PersonUserAgreeActivity extends SinoBaseActivity {

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_person_user_agree);
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(getResources().getColor(R.color.yellow));
		mTemplateTitleText.setText("用户协议");
		
	};
	
}
