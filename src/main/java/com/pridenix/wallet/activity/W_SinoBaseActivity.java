/*
 * Common base for wallet pages. It gives the base activity the wallet template ids and finds the
 * right-hand title layout and status bar view after super.onCreate. It also tracks every live
 * wallet activity in a static list from onCreate until onDestroy, so exit can finish them all.
 */
package com.pridenix.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.wallet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包页面的基类：钱包的标题模板，页面跳转、提示框，exit()关闭打开的钱包页面
 */
public class W_SinoBaseActivity extends SinoBaseActivity {
	/**
	 * Entries are added in onCreate and removed in onDestroy, so the list holds only activities
	 * that have not been destroyed.
	 */
	private static final List<Activity> WALLET_ACTIVITIES = new ArrayList<Activity>();

	protected View mRightLayout;
	protected View tv_statusbar_room;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WALLET_ACTIVITIES.add(this);
		mRightLayout = findViewById(R.id.wallet_right_layout);
		tv_statusbar_room = findViewById(R.id.tv_statusbar_room);
		// The template must contain the right layout; if findViewById returns null, this line
		// throws.
		mRightLayout.setOnClickListener(this);
	}

	@Override
	protected int[] templateIds() {
		return new int[] { R.layout.wallet_pridenix_wallet_template, R.id.wallet_index_layout, R.id.wallet_titleview,
				R.id.wallet_title_left_btn_img, R.id.wallet_title_right_btn_img, R.id.wallet_title_right_tv,
				R.id.wallet_title_middle_tv, R.id.wallet_view_mainBody, R.id.wallet_noData };
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WALLET_ACTIVITIES.remove(this);
	}

	public View findView(int id) {
		return findViewById(id);
	}

	/** 用action打开其他模块的页面 */
	public void goIntent(String action) {
		// setPackage restricts the action to activities in this app's package.
		startActivity(new Intent(action).setPackage(getPackageName()));
	}

	/** 关闭所有打开的钱包页面 */
	public void exit() {
		// The loop runs over a copy, so removals from onDestroy cannot disturb the iteration.
		for (Activity activity : new ArrayList<Activity>(WALLET_ACTIVITIES)) {
			activity.finish();
		}
	}
}
