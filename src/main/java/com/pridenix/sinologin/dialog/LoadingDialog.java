/*
 * Minimal dialog in the shared dialog style that shows one message line. The text is kept from the
 * constructor and only put into the layout when onCreate runs.
 */
package com.pridenix.sinologin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pridenix.sinologin.R;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {
	private final String message;

	public LoadingDialog(Context context, String message) {
		super(context, R.style.dialog);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the lookup of the message view returns
		// null.
		setContentView(R.layout.view_tips_loading);
		((TextView) findViewById(R.id.tips_loading_msg)).setText(message);
	}
}
