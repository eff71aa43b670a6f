/*
 * Static list of activities. finishActivityAll finishes each one in order and then clears the
 * list, so the next call starts from empty.
 */
package com.pridenix.sinologin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录登录流程中打开的页面，流程结束时一起关闭
 */
public class IntentUtil {
	public static List<Activity> ALL_ACTIVITY = new ArrayList<Activity>();

	public static void finishActivityAll() {
		for (Activity activity : ALL_ACTIVITY) {
			activity.finish();
		}
		ALL_ACTIVITY.clear();
	}
}
