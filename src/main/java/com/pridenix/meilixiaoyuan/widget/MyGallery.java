/*
 * Auto-advances by posting a runnable that simulates a right D-pad press and reposts itself every
 * INTERVAL milliseconds until setAutoGallery(false) removes it.
 */
package com.pridenix.meilixiaoyuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

/**
 * 自动轮播的Gallery，每3秒切到下一张
 */
public class MyGallery extends Gallery {
	private static final long INTERVAL = 3000;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			postDelayed(this, INTERVAL);
		}
	};

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoGallery(boolean auto) {
		// Removing first means repeated calls with true leave only one repost chain running.
		removeCallbacks(next);
		if (auto) {
			postDelayed(next, INTERVAL);
		}
	}
}
