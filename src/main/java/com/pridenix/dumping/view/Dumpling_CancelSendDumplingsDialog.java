/*
 * Confirmation dialog for backing out of sending dumplings: the cancel button closes the dialog
 * and finishes the owning activity, and the send button only closes the dialog.
 */
package com.pridenix.dumping.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pridenix.dumping.R;

/**
 * 放弃发饺子的确认框：放弃则关闭页面，继续则留下发送
 */
public class Dumpling_CancelSendDumplingsDialog extends Dialog implements View.OnClickListener {
	private final Activity activity;

	public Dumpling_CancelSendDumplingsDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		setContentView(R.layout.dumpling_dialog_cancel_send);
		findViewById(R.id.diaolog_cancel_dumplings).setOnClickListener(this);
		findViewById(R.id.diaolog_send_dumplings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissed first in both cases, so the dialog window is removed before its activity
		// finishes.
		dismiss();
		if (v.getId() == R.id.diaolog_cancel_dumplings) {
			activity.finish();
		}
	}
}
