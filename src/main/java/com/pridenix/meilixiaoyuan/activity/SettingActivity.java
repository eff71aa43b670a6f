/*
 * Builds the settings screen. It reads the stored login state and push preference to set up the
 * logout button and the push toggle, and it shows the size of the external cache. Each row click
 * leads to another screen, a version check, a cache-clear dialog or a logout. The push toggle
 * keeps JPush, its icon, the stored preference and flag_push in step. The version check is an
 * async task that compares the server's Android version with the installed version code, and a
 * static handler hides the logout button when it gets a message whose what is 10.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.entity.VersionVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.ChangeUtil;
import com.pridenix.dumping.DumplingInterface;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.app.SinoAppaction;
import com.pridenix.meilixiaoyuan.app.SinoValueManager;
import com.pridenix.meilixiaoyuan.dialog.SinoVersionUpdate;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.SPUtils;

import java.io.File;

public class SettingActivity extends SinoBaseActivity {
	private static final String TAG = SettingActivity.class.getSimpleName();
	private RelativeLayout person_setting_changePassWord;
	private RelativeLayout person_setting_question;
	private RelativeLayout person_setting_about;
	private RelativeLayout person_setting_version;
	private RelativeLayout person_userAgreement;
	private RelativeLayout person_clear_layout;
	private TextView tvRam;
	private TextView edit_login;
	private File cacheDir;
	private String size;
	private ImageView person_setting_versionImage;
	private TextView person_setting_versionTV;
	/**
	 * Public and static so other code can post to it; each onCreate replaces it with a new handler
	 * that acts on this instance's logout view.
	 */
	public static Handler handler;
	
	private ImageView setting_push_img;
	/**
	 * Inverted state: true means push is currently off, so the next tap turns it on; false means
	 * push is on.
	 */
	private boolean flag_push;
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Only what 10 has an effect, hiding the logout text; every other message code is
				// ignored.
				case 10:
					edit_login.setVisibility(View.GONE);
					break;
                  default:
				break;
			 }
		   }
		};
		setContentView(R.layout.activity_setting);
		init();
		initClick();
		setCache();
		//判断是否显示推送
		if (SinoValueManager.getSharedPush(this)) {
			//恢复推送  
			JPushInterface.resumePush(this);
			// Stored preference is on, so JPush is resumed and flag_push is false, and the next
			// tap turns push off.
			setting_push_img.setImageResource(R.mipmap.me_set_list_btn_open);
			flag_push = false;
		} else {
			// Stored preference is off, so JPush is stopped at startup to match the saved choice.
			JPushInterface.stopPush(this);
			setting_push_img.setImageResource(R.mipmap.me_set_list_btn_off);
			flag_push = true;
		}
	};
	
	private void init() {
		mTemplateTitleText.setText("设置");
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(getResources().getColor(R.color.yellow));
		person_setting_changePassWord = (RelativeLayout) findViewById(R.id.person_setting_changePassWord);
		person_setting_question = (RelativeLayout) findViewById(R.id.person_setting_question);
		person_setting_about = (RelativeLayout) findViewById(R.id.person_setting_about);
		person_setting_version = (RelativeLayout) findViewById(R.id.person_setting_version);
		person_userAgreement = (RelativeLayout) findViewById(R.id.person_userAgreement);
		person_clear_layout = (RelativeLayout) findViewById(R.id.person_clear_layout);
		tvRam = (TextView) findViewById(R.id.tvRam);
		edit_login = (TextView) findViewById(R.id.edit_login);
		edit_login.setOnClickListener(this);
		person_setting_versionImage = (ImageView) findViewById(R.id.person_setting_versionImage);
		person_setting_versionTV = (TextView) findViewById(R.id.person_setting_versionTV);
		setting_push_img = (ImageView) findViewById(R.id.setting_push_img);
		setting_push_img.setOnClickListener(this);
		// A non-empty stored user id is taken as logged in; only then is the logout button shown.
		if (!TextUtils.isEmpty((String) SPUtils.get(this, "KEY_USER_ID", ""))) {
			edit_login.setVisibility(View.VISIBLE);
		} else {
			edit_login.setVisibility(View.GONE);
		}
	};
	
	private void initClick() {
		person_setting_changePassWord.setOnClickListener(this);
		person_setting_question.setOnClickListener(this);
		person_setting_about.setOnClickListener(this);
		person_setting_version.setOnClickListener(this);
		person_userAgreement.setOnClickListener(this);
		person_clear_layout.setOnClickListener(this);
	};
	
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.person_setting_changePassWord:
			// Without a stored user id the password row opens login instead; otherwise the
			// password screen starts for a result that onActivityResult handles.
			if (TextUtils.isEmpty((String) SPUtils.get(this, "KEY_USER_ID", ""))) {
				goIntent(LoginActivity.class);
			} else {
				startActivityForResult(new Intent(this, ChangePassWordActivity.class), 0);
			}
			break;
		case R.id.setting_push_img:
			// Each branch updates the JPush service, the icon, the saved preference and the flag
			// together, so the four stay consistent across restarts.
			if (!flag_push) {
				JPushInterface.stopPush(this);
				setting_push_img.setImageResource(R.mipmap.me_set_list_btn_off);
				SinoValueManager.putSharedPush(false, this);
				flag_push = true;
				showToast("已关闭推送消息");
			} else {
				JPushInterface.resumePush(this);
				setting_push_img.setImageResource(R.mipmap.me_set_list_btn_open);
				SinoValueManager.putSharedPush(true, this);
				flag_push = false;
				showToast("已打开推送消息");
			}
			break;
		case R.id.person_setting_question:
			goIntent(PersonQuestionActivity.class);
			break;
		case R.id.person_setting_about:
			goIntent(AboutActivity.class);
			break;
		case R.id.person_setting_version:
			UpgradeVersion();
			break;
		case R.id.person_userAgreement:
			goIntent(PersonUserAgreeActivity.class);
			break;
		case R.id.edit_login:
			// Logout clears every SPUtils entry and the static FlyApplication.user_id, then calls
			// DumplingInterface.logout and the wallet module's clearIdProductPhone before closing
			// the screen.
			SPUtils.clear(this);
			FlyApplication.user_id = null;
			DumplingInterface.logout(this);
			com.pridenix.wallet.app.SinoValueManager.getInstance().clearIdProductPhone(this);
			finish();
			break;
		case R.id.person_clear_layout:
			SinoVersionUpdate updateDialog = new SinoVersionUpdate(this,"提示");
			// The dialog gets the message, a null argument and mode 2 as they are; any dialogClick
			// callback clears the cache whatever actFlag it gets.
			updateDialog.showDialog("是否要清除缓存?", null,2);
			updateDialog.setDialogListener(new SinoVersionUpdate.DialogListener() {

				@Override
				public void dialogClick(int actFlag) {
					long cleanedSize = 0;
					ChangeUtil.clearCacheFolder(cacheDir, System.currentTimeMillis());
					// The folder is measured again after clearing so the label shows what is left;
					// cleanedSize is 0 and adds nothing, and this local size hides the field.
					String size = ChangeUtil.formatFileSize(cleanedSize + ChangeUtil.getDirSize(cacheDir));
					// A formatted size of exactly ".00B" is shown as "0KB" instead.
					if (size.equals(".00B")) {
						tvRam.setText("0KB");
					} else {
						tvRam.setText(size);
					}

				}
			});
			break;
		default:
			break;
		}
	};
	
	// 获取应用缓存的大小
	private void setCache() {
		long fileSize = 0;
		String cacheSize = "0KB";
		// Only the external cache directory is measured; cacheDir is kept for the clear dialog, so
		// setCache must run before any clear click.
		cacheDir = getExternalCacheDir();
		size = ChangeUtil.formatFileSize(fileSize + ChangeUtil.getDirSize(cacheDir));
		
		if (size.equals(".00B")) {
			tvRam.setText(cacheSize);
		} else {
			tvRam.setText(size);
		}
	};
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A result code of 0 from the password screen tells each observer that login info changed
		// and closes settings; any other code leaves it open.
		if (resultCode == 0) {
			for (ObServer mObServer : ObServerManager.getInstance().observerList) {
				mObServer.loginInfoChanged();
			}
			finish();
		}
	};
	
	private void UpgradeVersion() {
		   MyAsyncTask<VersionVo> versionTask = new MyAsyncTask<VersionVo>(SettingActivity.this, true) {
		   	private long upgradeTimeBefore;
			private long upgradeTiemAfter;
			private long upgradeDuration;
			@Override
			public VersionVo before(Void... params) throws Exception {
				upgradeTimeBefore = System.currentTimeMillis();	
				return RemoteImpl.getInstance().getVersionVo("XN01_SINOSNS_MLXY");
			}

			@Override
			public void after(VersionVo result) {
				upgradeTiemAfter = System.currentTimeMillis();									
				upgradeDuration = upgradeTiemAfter - upgradeTimeBefore;
				int versionCode = SinoAppaction.getCurrentVersionCode();
				try {
					// Example: installed code 5 and server version 6 show the update dialog and
					// store the download URL in versionCodeUrl; a server version of 5 or lower
					// toasts that the app is current and shows the version name.
					if (versionCode < result.getAndroidVersion()) {
						person_setting_versionImage.setVisibility(View.VISIBLE);
						person_setting_versionTV.setVisibility(View.GONE);
						String appName = "云旅伴新版本";
						SinoVersionUpdate updateDialog = new SinoVersionUpdate(SettingActivity.this,appName);
						updateDialog.showDialog(result);
						SinoAppaction.versionCodeUrl = result.getAndroidUrl();
					} else {
						showToast("当前为最新版本");
						person_setting_versionImage.setVisibility(View.GONE);
						person_setting_versionTV.setVisibility(View.VISIBLE);
						person_setting_versionTV.setText(SinoAppaction.getCurrentVersion());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void exception() {
			}
		};
		versionTask.execute();
	}
	
}
