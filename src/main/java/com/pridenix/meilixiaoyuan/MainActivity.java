/*
 * Serves as the main tabbed screen. On first launch it goes to the guide screen instead. Otherwise
 * it stores the screen width, restores the user id and builds a ViewPager whose selected page
 * drives the checked radio button, the title text and the scan button's visibility. A login
 * observer writes the logged-in user's details to preferences and to FlyApplication statics, so
 * the next launch can restore the id from preferences. Clicks on the radio buttons move the pager,
 * and clicks on the scan button open the capture screen.
 */
package com.pridenix.meilixiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioButton;

import com.dradatro.CaptureActivity;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;
import com.pridenix.meilixiaoyuan.activity.GuidesActivity;
import com.pridenix.meilixiaoyuan.adapter.FragmentChangeAdapter;
import com.pridenix.sinologin.util.SPUtils;

public class MainActivity extends SinoBaseActivity implements View.OnClickListener {
	private RadioButton activityRadio;
	private RadioButton mVideoRadio;
	private RadioButton discoveryRadio;
	private RadioButton mineRadio;
	private ViewPager changPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SPUtils.get returns the default true when the key has never been written, so a fresh
		// install always takes this branch.
		if ((Boolean) SPUtils.get(this, "KEY_ISFIRST", true)) {// 首次启动先看引导页
			goIntent(GuidesActivity.class);
			// Finishing removes this screen from the back stack, and the return skips the setup
			// below because no layout has been inflated.
			finish();
			return;
		}
		hideViewForGone(mTemplateLeftImg);
		mTemplateRightImg.setBackgroundResource(R.mipmap.scan);
		mTemplateRightImg.setOnClickListener(this);
		mTemplateTitleText.setText(getString(R.string.app_name));
		setContentView(R.layout.activity_main);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);		
		// Publishes the width globally; for example, a 1080-pixel-wide display stores 1080.
		Constants.WINDOW_WIDTH=dm.widthPixels;
		
		activityRadio = (RadioButton) findViewById(R.id.radio_activity);
		mVideoRadio = (RadioButton) findViewById(R.id.radio_video);
		discoveryRadio = (RadioButton) findViewById(R.id.radio_discovery);
		mineRadio = (RadioButton) findViewById(R.id.radio_mine);
		
		changPager = (ViewPager) findViewById(R.id.pager_change);
		
		// Falls back to an empty id when no login has been saved yet.
		FlyApplication.user_id= (String) SPUtils.get(this, "KEY_USER_ID", "");
		// The switch below handles four pages, so a limit of 3 keeps every other page alive and
		// tab switches do not recreate fragments.
		changPager.setOffscreenPageLimit(3);
		FragmentChangeAdapter adapter = new FragmentChangeAdapter(getSupportFragmentManager());
		changPager.setAdapter(adapter);
		changPager.setCurrentItem(0);
		mTemplateRightImg.setVisibility(View.VISIBLE);// 扫一扫
		
		//监听登录回调，保存用户信息
		Dumpling_GetMoneyReceiver.setOnLoginReceiverObserver(new Dumpling_GetMoneyReceiver.OnLogInReceiverObserver() {
			
			@Override
			public void onLoginObserver(Dumpling_UserInfoVo userInfoVo) {
				// Persisting the id under KEY_USER_ID is what lets a later onCreate restore
				// FlyApplication.user_id at startup.
				SPUtils.put(MainActivity.this, "KEY_USER_NAME", userInfoVo.getUserName());
				SPUtils.put(MainActivity.this, "KEY_NICK_NAME", userInfoVo.getNickname());
				SPUtils.put(MainActivity.this, "KEY_USER_ID", userInfoVo.getId());
				SPUtils.put(MainActivity.this, "KEY_USER_PHONE", userInfoVo.getPhone());
				SPUtils.put(MainActivity.this, "KEY_USER_SEX", userInfoVo.getSex());
				SPUtils.put(MainActivity.this, "KEY_USER_ICON", userInfoVo.getSrc());
				SPUtils.put(MainActivity.this, "KEY_USER_ADDRESS", userInfoVo.getPresentAddress());
				
				FlyApplication.user_id=userInfoVo.getId();
				// The user name, not the phone field, is what goes into mPhone.
				FlyApplication.mPhone=userInfoVo.getUserName();
				
			}
		});
		// Keeps the bottom radio buttons and the title in step when the user swipes instead of
		// tapping.
		changPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Swiping to page 1, for example, checks the video radio, sets the video title and
				// makes scan INVISIBLE, which keeps its layout space. The scan button is shown on
				// pages 0 and 3 only.
				switch (position) {
				case Constants.ZERO:
					activityRadio.setChecked(true);
					mTemplateTitleText.setText(getString(R.string.app_name));
					mTemplateRightImg.setVisibility(View.VISIBLE);// 扫一扫
					break;
				case Constants.ONE:
					mVideoRadio.setChecked(true);
					mTemplateTitleText.setText(getString(R.string.video));
					mTemplateRightImg.setVisibility(View.INVISIBLE);
					break;
				case 2:
					discoveryRadio.setChecked(true);
					mTemplateTitleText.setText(getString(R.string.discovery));
					mTemplateRightImg.setVisibility(View.INVISIBLE);
					break;
				case 3:
					mineRadio.setChecked(true);
					mTemplateTitleText.setText("我的");
					mTemplateRightImg.setVisibility(View.VISIBLE);// 扫一扫
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// Tab clicks only move the pager; the page listener above then updates the title and the
		// radio buttons.
		switch (v.getId()) {
		case R.id.radio_activity:// 列表
			changPager.setCurrentItem(Constants.ZERO);
			break;
		case R.id.radio_video:
			changPager.setCurrentItem(Constants.ONE);
			break;
		case R.id.radio_discovery:
			changPager.setCurrentItem(2);
			break;
		case R.id.radio_mine:
			changPager.setCurrentItem(3);
			break;
		case R.id.title_right_btn_img:// 扫一扫
			// Opens the QR capture screen without asking for a result.
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this pair of request and result codes switches back to the first page; any other
		// result is ignored.
		if(requestCode == 273 && resultCode == 546){
			//切换到动态页面
			changPager.setCurrentItem(Constants.ZERO);
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sets KEY_FLAG to true every time this screen is destroyed.
		SPUtils.put(this, "KEY_FLAG", true);
	}
}
