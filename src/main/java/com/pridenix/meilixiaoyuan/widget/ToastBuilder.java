/*
 * Shows short toasts through one shared instance and a static activity. One method shows plain
 * text at a chosen gravity. The other inflates a custom layout with text and an image and shows it
 * centred. Each show replaces the static toast reference.
 */
package com.pridenix.meilixiaoyuan.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.meilixiaoyuan.R;

public class ToastBuilder {

	private static Toast toast;

	private static Activity mActivity = null;

	static ToastBuilder builder;

	LayoutInflater inflater;

	/**
	 * Every call replaces the activity used by all later toasts, even when the existing instance
	 * is returned.
	 */
	public static ToastBuilder getIntance(Activity activity) {
		mActivity = activity;
		if (builder == null) {
			builder = new ToastBuilder();
		}
		return builder;
	}

	public void showToast(String info, int gravity) {
		toast = Toast.makeText(mActivity, info, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	public void showToast2Img(String info, Drawable drawable) {
		inflater = mActivity.getLayoutInflater();
		// The custom_toast layout must contain a TextView custom_toast and an ImageView img, or
		// the lookups return null.
		View layout = inflater.inflate(R.layout.custom_toast, null);
		TextView tv = (TextView) layout.findViewById(R.id.custom_toast);
		ImageView img = (ImageView) layout.findViewById(R.id.img);
		tv.setText(info);
		img.setImageDrawable(drawable);
		toast = new Toast(mActivity);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
