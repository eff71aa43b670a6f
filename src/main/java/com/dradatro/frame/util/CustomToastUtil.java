/*
 * Shows a view built by the caller as a short toast, centred with no offset.
 */
package com.dradatro.frame.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 显示自定义布局的Toast
 */
public class CustomToastUtil {

	public static void showToast(Context context, View view) {
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
