/*
 * Two helpers: a short toast, and a check for whether a package is installed.
 */
package com.dradatro.frame.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Activity相关工具类
 */
public class ActivityUtil {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 判断手机上是否安装了某个应用 */
	public static boolean checkApkExist(Context context, String packageName) {
		try {
			// A NameNotFoundException is the only sign that the package is absent; any other
			// exception still propagates.
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
