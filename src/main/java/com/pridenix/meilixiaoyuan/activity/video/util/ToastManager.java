/*
 * Single shared toast holder: each showToast cancels the previous toast, so messages replace each
 * other instead of queuing.
 */
package com.pridenix.meilixiaoyuan.activity.video.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息，新的提示替换正在显示的提示
 */
public class ToastManager {
	private static final ToastManager INSTANCE = new ToastManager();
	private Toast toast;

	public static ToastManager getInstance() {
		return INSTANCE;
	}

	public void showToast(Context context, String text) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
