/*
 * Bottom popup offering WeChat or QQ sharing. onShare stores the listener and shows the popup at
 * the bottom of the anchor's window. Button taps only call the listener, so the caller closes the
 * popup with sharePopDismiss.
 */
package com.pridenix.dumping.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pridenix.dumping.R;

/**
 * 选择分享到微信或QQ的弹出框
 */
public class Dumpling_QQWXShare {
	private final PopupWindow popupWindow;
	private Dumpling_ShareListener listener;

	public Dumpling_QQWXShare(Activity activity) {
		View view = View.inflate(activity, R.layout.dumpling_qq_wx_share, null);
		// Full width, content height, and focusable.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		view.findViewById(R.id.dumpling_share_wx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.wxShare();
			}
		});
		view.findViewById(R.id.dumpling_share_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.qqShare();
			}
		});
	}

	/**
	 * Each call replaces the listener that both buttons call.
	 */
	public void onShare(View anchor, Dumpling_ShareListener listener) {
		this.listener = listener;
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void sharePopDismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public interface Dumpling_ShareListener {
		void wxShare();

		void qqShare();
	}
}
