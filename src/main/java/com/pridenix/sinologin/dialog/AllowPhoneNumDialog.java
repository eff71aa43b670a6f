/*
 * Fills TipsDialog with three string resources for the message, the sure label and the cancel
 * label; AllowCallBack is a CallBack with no extra methods.
 */
package com.pridenix.sinologin.dialog;

import android.content.Context;

import com.pridenix.sinologin.R;

/**
 * 该手机号未注册时的提示
 */
public class AllowPhoneNumDialog extends TipsDialog {

	public AllowPhoneNumDialog(Context context) {
		super(context, context.getString(R.string.no_have_user_allow), context.getString(R.string.btn_sure_text), context.getString(R.string.reight));
	}

	public interface AllowCallBack extends CallBack {
	}
}
