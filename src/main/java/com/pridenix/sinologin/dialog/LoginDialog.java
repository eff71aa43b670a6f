/*
 * TipsDialog with a fixed login message, the sure text as confirm label and the passport title
 * string as cancel label.
 */
package com.pridenix.sinologin.dialog;

import android.content.Context;

import com.pridenix.sinologin.R;

/**
 * 登录提示
 */
public class LoginDialog extends TipsDialog {

	public LoginDialog(Context context) {
		super(context, context.getString(R.string.login), context.getString(R.string.btn_sure_text), context.getString(R.string.kown_sino_passport));
	}
}
