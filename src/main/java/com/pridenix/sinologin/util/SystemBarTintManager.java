/*
 * Sets the status bar color from a color resource. The call does nothing unless tinting has been
 * enabled first and the device runs API 21 or later.
 */
package com.pridenix.sinologin.util;

import android.app.Activity;
import android.os.Build;

/**
 * 状态栏着色
 */
public class SystemBarTintManager {
	private final Activity activity;
	private boolean tintEnabled;

	public SystemBarTintManager(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		tintEnabled = enabled;
	}

	public void setStatusBarTintResource(int colorResId) {
		// The API check is needed because Window.setStatusBarColor exists only from API 21.
		if (tintEnabled && Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
		}
	}
}
