/*
 * TipsDialog whose message comes from the caller, with the passport title on the sure button and
 * the cancel string on the other.
 */
package com.pridenix.sinologin.dialog;

import android.content.Context;

import com.pridenix.sinologin.R;

/**
 * 注册提示: 手机号已注册
 */
public class ReightDialog extends TipsDialog {

	public ReightDialog(Context context, String message) {
		super(context, message, context.getString(R.string.kown_sino_passport), context.getString(R.string.btn_cancle));
	}
}
