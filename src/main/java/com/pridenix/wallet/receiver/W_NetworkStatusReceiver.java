/*
 * On each broadcast, records in the application object whether any network is up and its kind. The
 * kind is "wifi", "mobile", or an empty string for any other type, including none.
 */
package com.pridenix.wallet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradatro.frame.util.NetWorkUtil;
import com.pridenix.wallet.app.SinoApplication;

/**
 * 网络变化时记下网络状态与类型
 */
public class W_NetworkStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = NetWorkUtil.getNetWorkInfoType(context);
		SinoApplication.getInstance().setNetStatus(type != NetWorkUtil.NETWORK_NONE);
		SinoApplication.getInstance().setNetType(type == NetWorkUtil.NETWORK_WIFI ? "wifi" : type == NetWorkUtil.NETWORK_MOBILE ? "mobile" : "");
	}
}
