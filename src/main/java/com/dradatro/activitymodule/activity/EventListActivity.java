/*
 * Shows the event list by placing one fragment in the base activity's main body under its own
 * title. The fragment is marked visible only in a runnable posted to the decor view, so that its
 * loading starts after onCreate has returned rather than during it.
 */
package com.dradatro.activitymodule.activity;

import android.os.Bundle;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.eatsaysolidsay.R;
import com.pridenix.meilixiaoyuan.fragment.ActivityFragment;

/**
 * 活动列表页：与首页活动标签相同的列表
 */
public class EventListActivity extends SinoBaseActivity {
	private final ActivityFragment fragment = new ActivityFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTemplateTitleText.setText(R.string.event_list);
		getSupportFragmentManager().beginTransaction().add(R.id.view_mainBody, fragment).commit();
		// 页面显示后列表才加载数据
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				fragment.setUserVisibleHint(true);
			}
		});
	}
}
