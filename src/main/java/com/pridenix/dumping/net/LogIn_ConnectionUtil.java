/*
 * Login request helper that inherits ConnectionUtil and adds a static package-existence check
 * delegated to ActivityUtil.
 */
package com.pridenix.dumping.net;

import android.content.Context;

import com.dradatro.frame.util.ActivityUtil;
import com.pridenix.sinologin.http.ConnectionUtil;

/**
 * 饺子模块的登录请求，与登录模块共用用户中心的接口
 */
public class LogIn_ConnectionUtil extends ConnectionUtil {

	public static boolean checkApkExist(Context context, String packageName) {
		return ActivityUtil.checkApkExist(context, packageName);
	}
}
