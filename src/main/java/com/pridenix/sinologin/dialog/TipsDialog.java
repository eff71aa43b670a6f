/*
 * Base dialog that holds a message and two button labels passed in by subclasses, and puts them
 * into the shared register-dialog layout in onCreate. Both buttons send clicks to onClick. onClick
 * calls the callback's sure or cancle depending on which view was clicked, or just dismisses the
 * dialog when no callback is set.
 */
package com.pridenix.sinologin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.sinologin.R;

/**
 * 登录流程的提示框：一段提示文字，确定与取消两个按钮
 */
public abstract class TipsDialog extends Dialog implements View.OnClickListener {
	private final String message;
	private final String sureText;
	private final String cancleText;
	private CallBack callBack;

	public TipsDialog(Context context, String message, String sureText, String cancleText) {
		super(context, R.style.dialog);
		this.message = message;
		this.sureText = sureText;
		this.cancleText = cancleText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_tips_registerdialog);
		((TextView) findViewById(R.id.tips_loading_textone)).setText(message);
		TextView sure = (TextView) findViewById(R.id.tips_loading_sure);
		TextView cancle = (TextView) findViewById(R.id.tips_loading_cancle);
		sure.setText(sureText);
		cancle.setText(cancleText);
		sure.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	/**
	 * This can be called before or after show, because onClick reads the field at click time.
	 */
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onClick(View v) {
		// Without a callback, either button only closes the dialog. With a callback, the dialog
		// stays open and closing it is left to the callback.
		if (callBack == null) {
			dismiss();
		} else if (v.getId() == R.id.tips_loading_sure) {
			callBack.sure();
		} else {
			callBack.cancle();
		}
	}

	public interface CallBack {
		void sure();

		void cancle();
	}
}
