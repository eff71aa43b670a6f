/*
 * Base for dumpling screens. It supplies the dumpling title-bar template through templateIds,
 * records the title bar height and registers the activity as the click listener for the share and
 * rules buttons. onClick runs the parent handling first and then forwards to onAntiViolence, which
 * subclasses override for their own clicks. It also holds small view, toast, login and fragment
 * helpers.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.dumping.R;

/**
 * 饺子页面的基类：饺子的标题模板(含分享、活动规则按钮)，点击交给onAntiViolence
 */
public class Dumpling_SinoBaseActivity extends SinoBaseActivity {
	/** 标题栏的高度(px) */
	protected int mTemplateHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken from the layout params, so this is the declared height, which can be a negative
		// constant such as MATCH_PARENT, not the measured height.
		mTemplateHeight = mTemplateLayout.getLayoutParams().height;
		getView(R.id.title_right_btn_share).setOnClickListener(this);
		getView(R.id.dumpling_title_right_btn_treaty).setOnClickListener(this);
	}

	@Override
	protected int[] templateIds() {
		return new int[] { R.layout.dumpling_pridenix_template, R.id.index_layout, R.id.title_layout, R.id.title_left_btn_img,
				R.id.title_right_btn_img, R.id.title_right_tv, R.id.title_middle_tv, R.id.view_mainBody, R.id.noData };
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		onAntiViolence(v);
	}

	/** 页面的点击事件 */
	public void onAntiViolence(View v) {
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		return (T) findViewById(id);
	}

	/**
	 * INVISIBLE keeps each view's space, so the title bar does not shift; a null view throws.
	 */
	public void hideView(View... views) {
		for (View view : views) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	public void showShortToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** 饺子模块是否未登录 */
	public static boolean isNoLogIn(Context context) {
		// Login state comes only from the static USER_ID, not from the saved preferences.
		return TextUtils.isEmpty(Dumpling_SinoConstans.USER_ID);
	}

	/** 登录成功后重建首页(tag "0")的界面，显示登录后的内容 */
	public void notifyLogInSuccess() {
		Fragment home = getFragmentByTag("0");
		if (home != null && !home.isDetached()) {
			// Detaching and reattaching in one transaction makes the fragment rebuild its view, so
			// it redraws for the new login state; a fragment that is already detached is left
			// alone.
			getSupportFragmentManager().beginTransaction().detach(home).attach(home).commit();
		}
	}

	public Fragment getFragmentByTag(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}
}
