/*
 * Shows a one-button dialog whose title and message are fixed at construction and put into the
 * tipoff_dialog layout in onCreate; the confirm button only dismisses it.
 */
package com.pridenix.meilixiaoyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;

/**
 * 提示框：标题、内容与一个确定按钮
 */
public class TipoffDialog extends Dialog {
	private final String title;
	private final String message;

	public TipoffDialog(Context context, String title, String message) {
		super(context, R.style.custom_dialog);
		this.title = title;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById lookups below, otherwise they find no
		// views.
		setContentView(R.layout.tipoff_dialog);
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		((TextView) findViewById(R.id.update_content)).setText(message);
		findViewById(R.id.alert_btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
