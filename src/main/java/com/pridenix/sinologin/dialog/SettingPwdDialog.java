/*
 * TipsDialog with a fixed registration-success message, the sure text as confirm label and the
 * passport title as cancel label.
 */
package com.pridenix.sinologin.dialog;

import android.content.Context;

import com.pridenix.sinologin.R;

/**
 * 注册成功的提示
 */
public class SettingPwdDialog extends TipsDialog {

	public SettingPwdDialog(Context context) {
		super(context, context.getString(R.string.success_regiht), context.getString(R.string.btn_sure_text), context.getString(R.string.kown_sino_passport));
	}
}
