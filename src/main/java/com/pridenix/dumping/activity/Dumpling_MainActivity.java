/*
 * Main screen of the dumpling feature: it builds a four-tab FragmentTabHost, styles the tab
 * indicators by hand, and sends each tab tap to a fragment, to another activity, or to the
 * quick-login activity when the user is not logged in. When login succeeds elsewhere, a broadcast
 * carrying the requested tab index reaches LogInReceiver, which hands that index to mHandler so
 * the interrupted navigation resumes. User name and id are copied from shared preferences into
 * static fields of Dumpling_SinoConstans on create and resume, and cleared on destroy. Share
 * content is requested on create and read back from Dumpling_SinoConfig when the share button is
 * pressed.
 */
package com.pridenix.dumping.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.pridenix.dumping.DumplingInterface;
import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_DeviceUtils;
import com.pridenix.dumping.base.Dumpling_ShareAbstractActivity;
import com.pridenix.dumping.base.Dumpling_SharedPreferenceUtil;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoBaseFragment;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_ShareInfoResultList;
import com.pridenix.dumping.dumplingspring.DumplingObserver;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.fragment.Dumpling_MakeDumplingFragment;
import com.pridenix.dumping.fragment.Dumpling_MyDumplingFragment;
import com.pridenix.dumping.fragment.helper.Dumpling_HomefragmentImpl;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumpling.service.Dumpling_DataRecycleServer;
import com.pridenix.wallet.activity.W_HomeActivity;

/**
 * 主界面
 */
@SuppressLint("HandlerLeak")
public class Dumpling_MainActivity extends Dumpling_ShareAbstractActivity implements DumplingObserver {
	private FragmentTabHost tabHost;
	/**
	 * Label resources for the tabs, read in parallel with fragments; initTab loops over
	 * fragments.length and reads tabString[i], so both arrays need the same length and order.
	 */
	private int[] tabString = new int[]{
			R.string.dumpling_daohang_1,
			R.string.dumpling_daohang_2,
			R.string.dumpling_daohang_3,
			R.string.dumpling_daohang_4
	};
	
	/**
	 * The listeners set in initTab never call setCurrentTab for tabs 2 and 3, so those fragments
	 * are not displayed by a tap on their tabs.
	 */
	private Class[] fragments = new Class[]{
			Dumpling_HomeFragment.class,
			Dumpling_MakeDumplingFragment.class,
			Dumpling_MyDumplingFragment.class,
			Dumpling_SinoBaseFragment.class
	};
	/**
	 * These indices also serve as the "index" extra sent to the login activity, which comes back
	 * in the login broadcast and is matched in mHandler.
	 */
	private static final int TAB_WIDGET_1 = 0;
	private static final int TAB_WIDGET_2 = 1;
	private static final int TAB_WIDGET_3 = 2;
	private static final int TAB_WIDGET_4 = 3;
	private static final boolean DEBUG = false;
	private ImageView float_tip;
	/**
	 * Shown by update() only when the home fragment reports voting while tab 0 is current; tapping
	 * tabs 1 to 3 hides it.
	 */
	public ImageView float_toupiao;
	private View contentView;
	public ImageView share;
	private String voteUrl;
	/**
	 * * 活动
	 */
	public static final String TEMP_ID_EVENT = "10001";
	/**
	 * * 走势
	 */
	public static final String TEMP_ID_STRUT="10003";
	/**
	 * * 赢钱
	 */
	public static final String TEMP_ID_MONEY = "10002";
	
	/**
	 * * 红包
	 */
	public static final String TEMP_ID_COUPON = "10006";
	
	/**
	 * * 包饺子
	 */
	public static final String TEMP_ID_MAKE = "10004";
	
	/**
	 * 包饺子活动
	 */
	public static final String TEMP_ID_MAKE_EVENT = "10005";
	
    public static final String USERNAME = "userName";
    public static final String USERID = "userId";
	/**
	 * A broadcast must use exactly this action and carry a non-empty "code" extra for
	 * LogInReceiver to act on it.
	 */
	public static final String ACTION = "com.pridenix.sinologin.receiver.dumpling.LoginReceiver.mlxy";
	/**
	 * Registered in initReceiver from onCreate and unregistered in onDestroy.
	 */
	private LogInReceiver mReceiver;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.dumpling_activity_main, null);
		// Stored in a static field so other classes can read the device id without a Context.
		Dumpling_SinoConstans.IMEI=Dumpling_DeviceUtils.getIMEI(Dumpling_MainActivity.this);
		// The key is absent on first launch, so the default false applies; it is set to true
		// below, so the tip is shown only while the stored flag is still false.
		boolean flag=(boolean) Dumpling_SharedPreferenceUtil.get(this, "dumpling_alert_window", false);
		setContentView(contentView);
		// getView runs after setContentView, so these lookups resolve against the inflated layout.
		tabHost = (FragmentTabHost) getView(android.R.id.tabhost);
		share = (ImageView) getView(R.id.title_right_btn_share);
		float_toupiao = (ImageView) getView(R.id.float_toupiao);
		// The activity is the listener for both views; onAntiViolence branches on their ids.
		float_toupiao.setOnClickListener(this);
		share.setOnClickListener(this);
		showView(getView(R.id.dumpling_title_right_btn_treaty));// 活动规则
		// initTab must run before anything reads tabHost's tab widget children.
		initTab();
		initReceiver();
		startService(new Intent(this, Dumpling_DataRecycleServer.class));
		initLogData();
		float_tip = (ImageView) getView(R.id.float_tip);
		float_tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideViewForGone(float_tip);
			}
		});
		// 首次进入时显示提示浮层
		if(!flag){
    		float_tip.setBackgroundResource(R.color.dumpling_gray3);
    		showView(float_tip);
    		Dumpling_SharedPreferenceUtil.put(this, "dumpling_alert_window", true);
		}
		// Prefills share data for the share button; onAntiViolence reads sEventShare and
		// sMakeEventShare, and if either is still null when tapped, it repeats the request.
		Dumpling_HttpMethodSet.getShareContent(this, TEMP_ID_EVENT,"","","","");
		Dumpling_HttpMethodSet.getShareContent(this, TEMP_ID_MAKE,"","","","");
		Dumpling_HttpMethodSet.getShareContent(this, TEMP_ID_MAKE_EVENT,"","","","");
	}
	
	
	/**
	 * 初始化用户信息
	 */
	private void initLogData() {
		// These static fields are refreshed again in onResume, so a login finished in another
		// activity is visible on return.
		Dumpling_SinoConstans.USER_NAME = Dumpling_SharedPreferenceUtil.getUserName(this);
		Dumpling_SinoConstans.USER_ID=Dumpling_SharedPreferenceUtil.getUserId(this);
	}


	/**
	 * 设置投票的url
	 * @param url  投票的网页地址
	 */
	public void setVoteUrl(String url) {
		voteUrl = url;
	}

	/**
	 * 初始化广播接受者
	 */
	private void initReceiver() {
		mReceiver= new LogInReceiver();
		IntentFilter mIntentFilter = new IntentFilter();
		
		mIntentFilter.addAction(ACTION);

		// Dynamic registration; it lives only as long as this activity, matching the unregister in
		// onDestroy.
		registerReceiver(mReceiver, mIntentFilter);

	}

	/**
	 * * 初始化导航
	 */
	private void initTab() {
		tabHost.setup(this, getSupportFragmentManager(),
				R.id.realtabcontent);
		
		int count = fragments.length;
		
		for (int i = 0; i < count; i++) {
			// Each indicator is a LinearLayout whose first child is the TextView;
			// setTabWidgetStyle and the click handlers rely on getChildAt(0) being that TextView.
			LinearLayout tabContainer = (LinearLayout)View.inflate(this, R.layout.dumpling_daohang_item, null);
			TextView textView = (TextView) tabContainer.findViewById(R.id.item_text);
			// Every tab is painted unselected first, then tab 0 is overridden because it is
			// current at start.
			setTabWidgetStyle(false,i, textView);
			if (i == 0) {
				textView.setBackgroundResource(R.drawable.dumpling_nav_selected_lett);
				textView.setTextColor(Color.RED);
			}
			textView.setText(getResources().getString(tabString[i]));
			
			TabHost.TabSpec tabspec = tabHost.newTabSpec(String.valueOf(i))
					.setIndicator(tabContainer);
			tabHost.addTab(tabspec, fragments[i], null);
		}
		// These custom listeners replace the tab host's default switching, so each tab decides for
		// itself whether to become current.
		tabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tabHost.setCurrentTab(TAB_WIDGET_1);
				setTabWidgetStyle(true,TAB_WIDGET_1, ((LinearLayout)v).getChildAt(0));
			}
		});
		
		tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tab 1 is highlighted at once; if the user is not logged in, the next line
				// restores the highlight to the tab that is still current. Example: on tab 0 and
				// logged out, tab 1 lights, then tab 0 lights again, login opens with index 1, and
				// mHandler later switches to tab 1.
				setTabWidgetStyle(true,TAB_WIDGET_2, ((LinearLayout)v).getChildAt(0));
				if (isNoLogIn(Dumpling_MainActivity.this)) {
					setTabWidgetStyle(true,tabHost.getCurrentTab(), ((LinearLayout)tabHost.getTabWidget().getChildTabViewAt(tabHost.getCurrentTab())).getChildAt(0));
					Intent intent = new Intent();
					intent.setClass(Dumpling_MainActivity.this, Dumpling_NoPasswordQuicklyLoginActivity.class);
					intent.putExtra("index", TAB_WIDGET_2);
					startActivity(intent);
				} else {
					tabHost.setCurrentTab(TAB_WIDGET_2);
				}
				// The vote button belongs to tab 0 only.
				hideViewForGone(float_toupiao);
			}
		});
		tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNoLogIn(Dumpling_MainActivity.this)) {
					Intent intent = new Intent();
					intent.setClass(Dumpling_MainActivity.this, Dumpling_NoPasswordQuicklyLoginActivity.class);
					intent.putExtra("index",TAB_WIDGET_3);
					startActivity(intent);
				} else {
					goMyDumpling();
				}
				hideViewForGone(float_toupiao);
			}
		});
		tabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNoLogIn(Dumpling_MainActivity.this)) {
					Intent intent = new Intent();
					intent.setClass(Dumpling_MainActivity.this, Dumpling_NoPasswordQuicklyLoginActivity.class);
					// 1107 lies outside the tab range 0 to 3 and makes mHandler open the wallet
					// after login.
					intent.putExtra("index", 1107);
					startActivity(intent);
				} else {
					goWallet();
				}
				hideViewForGone(float_toupiao);
			}
		});
	}

	/**
	 * 设置tab的样式
	 * @param isclick  是否为选中状态
	 * @param index 索引下标
	 * @param view 事件控件的视图
	 */
	private void setTabWidgetStyle(boolean isclick,int index,View view) {
		// Selected mode first resets every indicator through the unselected branch, then
		// highlights the one at index.
		if (isclick) {
			int count = tabHost.getTabWidget().getChildCount();
			for (int i = 0; i < count; i++) {
				View tempRrootView = ((LinearLayout)tabHost.getTabWidget().getChildAt(i)).getChildAt(0);
				setTabWidgetStyle(false, i, tempRrootView);
			}
			// Edge tabs use left and right selected drawables; middle tabs get a plain white
			// background.
			View rootView = ((LinearLayout)tabHost.getTabWidget().getChildAt(index)).getChildAt(0);;
			if (index == TAB_WIDGET_1) {
				rootView.setBackgroundResource(R.drawable.dumpling_nav_selected_lett);
			} else if (index == TAB_WIDGET_4) {
				rootView.setBackgroundResource(R.drawable.dumpling_nav_selected_right);
			} else {
				rootView.setBackgroundColor(Color.WHITE);
			}
			((TextView)view).setTextColor(Color.RED);
		} else{
			// Unselected: edge tabs use left and right drawables, the two middle tabs share one;
			// an index outside 0 to 3 leaves the view untouched.
			switch (index) {
			case TAB_WIDGET_1:
				view.setBackgroundResource(R.drawable.dumpling_nav_normal_left);
				((TextView)view).setTextColor(Color.WHITE);
				break;
			case TAB_WIDGET_2:
				view.setBackgroundResource(R.drawable.dumpling_nav_normal_middle);
				((TextView)view).setTextColor(Color.WHITE);
				break;
			case TAB_WIDGET_3:
				view.setBackgroundResource(R.drawable.dumpling_nav_normal_middle);
				((TextView)view).setTextColor(Color.WHITE);
				break;
			case TAB_WIDGET_4:
				view.setBackgroundResource(R.drawable.dumpling_nav_normal_right);
				((TextView)view).setTextColor(Color.WHITE);
				break;
			}
		}
	}
	
	/**
	 * 设置当前的tabHost视图的显示项的索引
	 */
	public void setTabHost() {
		// Public entry point that switches to tab 1 with the same styling a login redirect uses.
		tabHost.setCurrentTab(TAB_WIDGET_2);
		setTabWidgetStyle(true,TAB_WIDGET_2, ((LinearLayout)tabHost.getTabWidget().getChildTabViewAt(1)).getChildAt(0));
	}
	

	@Override
	protected void onResume() {
		// Refreshed on every resume so Dumpling_HomefragmentImpl holds the current activity as its
		// context.
		Dumpling_HomefragmentImpl.mContext = this;
		initLogData();
		super.onResume();
	}
	

	@Override
	public void onAntiViolence(View v) {
			if(v.getId()==R.id.dumpling_title_right_btn_treaty)
			{
				Intent mIntent=new Intent();
				mIntent.setClass(Dumpling_MainActivity.this, Dumpling_ActionRulesActivity.class);
				startActivity(mIntent);
			}else if (v.getId() == R.id.title_right_btn_share) {
				Dumpling_ShareInfoResultList obj = null;
				String stt="";
				// Only tabs 0 and 1 map to share templates; on any other tab obj stays null and
				// the repeated request uses an empty template id.
				if (tabHost.getCurrentTab() == 0) {
					obj = Dumpling_SinoConfig.sEventShare != null ? Dumpling_SinoConfig.sEventShare.getResultList() : null;
					stt=TEMP_ID_EVENT;
				} else if (tabHost.getCurrentTab() == 1) {
					obj = Dumpling_SinoConfig.sMakeEventShare != null ? Dumpling_SinoConfig.sMakeEventShare.getResultList() : null;
					stt=TEMP_ID_MAKE_EVENT;
				}
				
				if (obj != null) {
					// The share is recorded only for a logged-in user; sharing goes ahead either
					// way.
					if(!isNoLogIn(this)){
						
						Dumpling_HttpMethodSet.markShare(Dumpling_MainActivity.this,Dumpling_SinoConstans.USER_ID);
					}
					setShare(obj.getContent(), obj.getTitle(), null, obj.getUrl()+"?productCode=XN01_SINOSNS_MLXY", 0, obj.getPicurl());
				} else {
					// Data is missing, so the request is sent again and the user is asked to
					// retry; the next tap can succeed once the response fills Dumpling_SinoConfig.
					Dumpling_HttpMethodSet.getShareContent(this, stt,"","","","");
					showToast("网络情况较差，请稍后重试");
				}
			}else if(v.getId()==R.id.float_toupiao){
				
				if (isNoLogIn(Dumpling_MainActivity.this)) {
					goIntent(Dumpling_NoPasswordQuicklyLoginActivity.class);
				} else {
					Intent intent = new Intent(Dumpling_MainActivity.this,Dumpling_VoteActivity.class);
					// The vote page URL gets the current user id and a product code appended as
					// query parameters.
					intent.putExtra("url", voteUrl+"?userid="+Dumpling_SinoConstans.USER_ID+"&productCode=XN01_SINOSNS_MLXY");
					startActivity(intent);
				}
			}
		else if(v==mTemplateTitleText)
			DumplingInterface.logout(Dumpling_MainActivity.this);
	}

	@Override
	public void update(Dumpling_HomeFragment observable, boolean isChangeUI,
			boolean isVote) {
			// Called by the home fragment as observer; the vote button is visible only when voting
			// is on and tab 0 is current.
			if (isVote && tabHost.getCurrentTab() == 0) {
				showView(float_toupiao);
			} else {
				hideViewForGone(float_toupiao);
			}
	}
	
	/**
	 * 不保存界面状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	/**
	 * * 跳转到钱包
	 */
	public void  goWallet(){
		// Any exception from starting the wallet activity is printed and swallowed, so a failed
		// launch leaves this screen as it is.
		try {
			Intent intent = new Intent();
			
			intent.setClass(Dumpling_MainActivity.this, W_HomeActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * * 跳转到我的饺子
	 */
	protected void goMyDumpling(){
		Intent intent = new Intent(Dumpling_MainActivity.this,Dumpling_MyDumplingActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued login-navigation messages so none run after the activity is gone.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		unregisterReceiver(mReceiver);
		// Clearing the static user fields makes other code see a logged-out state once this screen
		// is destroyed.
		Dumpling_SinoConstans.USER_ID="";
		Dumpling_SinoConstans.USER_NAME="";
	}
	
	
	/**
	 * Receives the tab index from a login broadcast and resumes the navigation the user started
	 * before logging in.
	 */
	public Handler mHandler =new Handler(){
			@Override
			public void handleMessage(Message msg) {
				int index = msg.what;
				// A missing index arrives as -2 and is ignored here.
				if (index >= 0) {
					// Each check is separate, but the values 1107, 2 and 1 do not overlap, so at
					// most one branch runs per message.
					if (index == 1107) {
						goWallet();
					} 
					if(index== TAB_WIDGET_3){
						goMyDumpling();
					}
					if (index == TAB_WIDGET_2) {
						tabHost.setCurrentTab(TAB_WIDGET_2);
						setTabWidgetStyle(true,TAB_WIDGET_2, ((LinearLayout)tabHost.getTabWidget().getChildTabViewAt(1)).getChildAt(0));
					}
				}
			}
	};
		
	
	/**
	 * 登陆成功或验证码登陆成功时接收到广播
	 */
	public class LogInReceiver extends BroadcastReceiver {
		String action;
		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();
			if(action.equals(ACTION)){
				final String code = intent.getStringExtra("code");
				// A broadcast with a missing or empty code is ignored.
				if (!TextUtils.isEmpty(code)) {
					final int index = intent.getIntExtra("index", -2);
					// The message is queued only when the posted runnable runs, so
					// notifyLogInSuccess below executes before the navigation in handleMessage.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Message msg = mHandler.obtainMessage();
							msg.what = index;
							mHandler.sendMessage(msg);
						}
					});
					notifyLogInSuccess();
				}
			}

		}

	}
	

}
