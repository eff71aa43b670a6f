/*
 * Handles a login broadcast that carries a serialized user record. The user name and id are saved
 * to shared preferences, copied into static fields of Dumpling_SinoConstans and passed to
 * SinoValueManager. A login flag is then set and logoutUserGetMoney is called. A single static
 * observer, set through setOnLoginReceiverObserver, is notified only when the intent also carries
 * a non-empty "code" extra. Broadcasts with any other action are ignored.
 */
package com.pridenix.dumping.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pridenix.dumping.base.Dumpling_SharedPreferenceUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.wallet.app.SinoValueManager;

/**
 * 领取余额广播接收者
 */
public class Dumpling_GetMoneyReceiver extends BroadcastReceiver {
	public final static String ACTION = "com.pridenix.sinologin.receiver.dumpling.LoginReceiver.mlxy";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION)) {
			saveUserInfo(intent, context);
		}
	}

	private void saveUserInfo(Intent intent, Context context) {
		// 保存用户信息
		Dumpling_UserInfoVo userInfo = (Dumpling_UserInfoVo) intent.getSerializableExtra("userInfo");
		// A missing "userInfo" extra leaves all stored values and the login flag untouched.
		if (userInfo != null) {
			Dumpling_SharedPreferenceUtil.saveUserName(context, userInfo.getUserName());
			Dumpling_SharedPreferenceUtil.saveUserId(context, userInfo.getId());
			Dumpling_SinoConstans.USER_ID = userInfo.getId();
			Dumpling_SinoConstans.USER_NAME = userInfo.getUserName();
			SinoValueManager.getInstance().setIdProductPhone(context,Dumpling_SinoConstans.USER_ID,"XN01_SINOSNS_MLXY",Dumpling_SinoConstans.USER_NAME);
			// If the "code" extra is absent or empty, the observer is skipped, but the flag and
			// the request below still run.
			if (loginObserver != null && !TextUtils.isEmpty(intent.getStringExtra("code"))) {
				loginObserver.onLoginObserver(userInfo);
			}
			Dumpling_SinoValueManager.putValue(context, "mark_login", 1, true);
			Dumpling_HttpMethodSet.logoutUserGetMoney(context);
		}
	}
	
	/**
	 * Static, so every receiver instance shares one observer; a later setOnLoginReceiverObserver
	 * call replaces the earlier one, and passing null stops notification.
	 */
	public static OnLogInReceiverObserver loginObserver;


	public interface OnLogInReceiverObserver {
		public void onLoginObserver(Dumpling_UserInfoVo userInfo);
	}

	public static void setOnLoginReceiverObserver(OnLogInReceiverObserver onLoginReceiverObserver) {
		loginObserver = onLoginReceiverObserver;
	}
}
