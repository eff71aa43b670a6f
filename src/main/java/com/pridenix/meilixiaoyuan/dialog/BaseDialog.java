/*
 * Abstract base for full-screen dialogs. Each subclass uses the full-screen dialog style, handles
 * its own clicks, and supplies view setup and listener wiring, which this constructor does not
 * call.
 */
package com.pridenix.meilixiaoyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pridenix.meilixiaoyuan.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener{

	public BaseDialog(Context context) {
		super(context, R.style.dialog_windowFullscreen);
	}

	/**
	 * 
	 * 函数介绍：初始化view和成员变量
	 * 输入参数：
	 * 返回类型：void
	 * 其它项描述：
	 */
	protected abstract void init();

	/**
	 * 
	 * 函数介绍：初始化全部listener
	 * 输入参数：
	 * 返回类型：void
	 * 其它项描述：
	 */
	protected abstract void addListener();
}
