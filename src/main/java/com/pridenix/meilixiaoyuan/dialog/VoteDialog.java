/*
 * Two-button prompt dialog: one constructor fills the title, message and button texts from string
 * resources for a vote-created prompt, and the other takes them directly. onClick dismisses first,
 * then calls confirm for the confirm button and cancle for any other view, while the back key
 * calls back after the default handling. A listener must be set before the user can click or press
 * back, because onClick and onBackPressed call it without a null check.
 */
package com.pridenix.meilixiaoyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;

/**
 * 投票提示框：标题、内容、取消与确定；返回键也通知监听
 */
public class VoteDialog extends Dialog implements View.OnClickListener {
	private final String title;
	private final String message;
	private final String cancelText;
	private final String confirmText;
	private OnVoteDialogClickListener listener;

	/** 发起投票成功的提示 */
	public VoteDialog(Context context) {
		this(context, context.getString(R.string.vote_faqi_success), context.getString(R.string.vote_faqi_success_message),
				context.getString(R.string.vote_faqi_again), context.getString(R.string.vote_faqi_done));
	}

	public VoteDialog(Context context, String title, String message, String cancelText, String confirmText) {
		super(context, R.style.custom_dialog);
		this.title = title;
		this.message = message;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_dialog);
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		((TextView) findViewById(R.id.update_content)).setText(message);
		TextView cancel = (TextView) findViewById(R.id.alert_btn_cancel);
		TextView confirm = (TextView) findViewById(R.id.alert_btn_confirm);
		cancel.setText(cancelText);
		confirm.setText(confirmText);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	public void setOnVoteDialogClickListener(OnVoteDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Only the confirm id leads to confirm; the cancel button and any other view registered
		// here lead to cancle.
		if (v.getId() == R.id.alert_btn_confirm) {
			listener.confirm();
		} else {
			listener.cancle();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed cancels the dialog when it is cancelable; back is called in either
		// case.
		super.onBackPressed();
		listener.back();
	}

	public interface OnVoteDialogClickListener {
		void cancle();

		void confirm();

		void back();
	}
}
