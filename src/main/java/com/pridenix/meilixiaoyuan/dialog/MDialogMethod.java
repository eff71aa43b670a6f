/*
 * Callbacks for reacting to an AlertDialog being cancelled or confirmed.
 */
package com.pridenix.meilixiaoyuan.dialog;

import android.app.AlertDialog;

/**
 * 
 * 类描述: 弹出框方法类
 */
public interface MDialogMethod {

	public abstract void dialogCancel(AlertDialog mdialog);

	public abstract void dialogOk(AlertDialog mdialog);

}
