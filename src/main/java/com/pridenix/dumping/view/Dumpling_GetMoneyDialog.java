/*
 * Dumpling result dialog built through its Builder: each setter writes straight into the
 * already-inflated layout, so setters can run in any order. create wires the home dumpling image
 * so it is hidden while the dialog lives and shown again when it closes. create does not show the
 * dialog; the caller does.
 */
package com.pridenix.dumping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.dumping.R;

/**
 * 捞到饺子的结果框：包饺子的人、头像、捞到的东西、当天的合计、剩余次数与左右两个按钮
 */
public class Dumpling_GetMoneyDialog extends Dialog {

	/**
	 * Private, so instances come only from Builder, which inflates the layout here before any
	 * setter runs.
	 */
	private Dumpling_GetMoneyDialog(Context context) {
		super(context);
		setContentView(R.layout.dumpling_dialog_money);
		findViewById(R.id.dialog_money_tv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public static class Builder {
		private final Dumpling_GetMoneyDialog dialog;
		/** 首页的饺子图片 */
		private ImageView imageView;

		public Builder(Context context) {
			dialog = new Dumpling_GetMoneyDialog(context);
		}

		public Builder setImageView(ImageView imageView) {
			this.imageView = imageView;
			return this;
		}

		public Builder setToast(String toast) {
			return setText(R.id.dialog_money_tv_toast, toast);
		}

		public Builder setTitle(String title) {
			return setText(R.id.dialog_money_tv_title, title);
		}

		public Builder setImgUrl(String imgUrl) {
			if (!TextUtils.isEmpty(imgUrl)) {
				// An empty URL loads nothing, leaving the layout's default icon.
				new BitmapUtils(dialog.getContext()).display(dialog.findViewById(R.id.dialog_money_img_icon), imgUrl);
			}
			return this;
		}

		public Builder setContent(String content) {
			return setText(R.id.dialog_money_tv_content, content);
		}

		/** 这次捞到的东西 */
		public Builder setMoney(String money) {
			return setText(R.id.dialog_money_tv_money, money);
		}

		/** 按钮：点击后关闭结果框再执行action */
		public Builder setButton(int id, String text, final Runnable action) {
			setText(id, text);
			// The dialog closes before the action runs; action must be non-null because it is
			// called without a check.
			dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					action.run();
				}
			});
			return this;
		}

		/**
		 * The id must name a TextView in dumpling_dialog_money, or the cast fails.
		 */
		private Builder setText(int id, String text) {
			((TextView) dialog.findViewById(id)).setText(text);
			return this;
		}

		/** 结果框显示时首页的饺子被捞起，关闭后放回 */
		public Dumpling_GetMoneyDialog create() {
			// Without setImageView, no dismiss listener is installed and the image is left
			// untouched; with it, this listener replaces any one set earlier on the dialog.
			if (imageView != null) {
				imageView.setVisibility(View.INVISIBLE);
				dialog.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						imageView.setVisibility(View.VISIBLE);
					}
				});
			}
			return dialog;
		}
	}
}
