/*
 * Creates AlertDialogs whose window content is replaced by a layout the caller passes in, fills
 * that layout's title, prize and button views by fixed ids, and forwards confirm and cancel clicks
 * to an MDialogMethod callback. Each public method stores the callback, then calls an init
 * overload that creates, shows and sets the content of a new dialog, and only then looks up child
 * views, so the layout must contain every id that method uses. One builder holds only the latest
 * dialog and callback, and a second call replaces both.
 */
package com.pridenix.meilixiaoyuan.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.dradatro.frame.util.TextUtil;

/**
 * 
 * 类描述: 对话框的帮助类
 */
public class DialogBuilder implements View.OnClickListener {
	/**
	 * Set only by Dialogbtn4, to the prize_name view of the dialog that call built.
	 */
	private TextView textPrizeNum;
	private Context mContext = null;
	/**
	 * Holds the dialog from the latest init call; if building throws there, the exception is only
	 * printed and callers still read this field.
	 */
	public AlertDialog mdialog = null;
	/**
	 * onClick calls this without a null check, so every method that registers this builder as a
	 * click listener assigns it first.
	 */
	MDialogMethod mTethod = null;
	/**
	 * False by default, so a tap outside the dialog does not dismiss it unless the two-argument
	 * constructor passes true.
	 */
	private boolean isOutSideCancel = false;
	public DialogBuilder(Context context) {
		mContext = context;
	}
	
	public DialogBuilder(Context context, boolean cancel) {
		mContext = context;
		isOutSideCancel = cancel;
	}
	private void init(int layout) {
		try {
			mdialog = new AlertDialog.Builder(mContext).create();
			// show() runs before setContentView so that the layout replaces the content
			// AlertDialog sets up when it is shown.
			mdialog.show();
			mdialog.setCanceledOnTouchOutside(isOutSideCancel);
			Window win = mdialog.getWindow();
			win.setContentView(layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*
	 * 初始化对话框，R.style.dialog_windowFullscreen dialog的样式
	 */
	private void init(int layout,int dialogCustomStyle) {
		try {
			// Same steps as the one-argument init, but the builder gets a theme, such as the
			// full-screen style used by DialogInfo(int).
			mdialog = new AlertDialog.Builder(mContext,dialogCustomStyle).create();
			mdialog.show();
			mdialog.setCanceledOnTouchOutside(isOutSideCancel);
			Window win = mdialog.getWindow();
			win.setContentView(layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**显示单个对话框*/
	public void DialogInfo(int layout){
		// No callback is used here: a tap on the frame_first_video view just dismisses the
		// full-screen dialog.
		init(layout,R.style.dialog_windowFullscreen);
		View first = mdialog.getWindow().findViewById(R.id.frame_first_video);
		first.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mdialog.dismiss();
			}
		});
	}
	/*
	 * 显示单个对话框
	 */
	public void DialogInfo(String info, int layout) {
		init(layout);
		TextView textInfo = (TextView) mdialog.getWindow().findViewById(R.id.dialog_title);
		textInfo.setText(info);
	}
	/*
	 * 显示单个按钮对话框
	 */
	public void Dialogbtn1(String info, int layout,MDialogMethod mTethod){
		this.mTethod = mTethod;
		init(layout);
		// Only the confirm button is routed to onClick, so this layout needs alert_btn_confirm and
		// dialog_title but no cancel button.
		mdialog.getWindow().findViewById(R.id.alert_btn_confirm).setOnClickListener(this);
		TextView textInfo = (TextView) mdialog.getWindow().findViewById(R.id.dialog_title);
		textInfo.setText(info);
	}
	/*
	 * 查看底价价格
	 */
	public void DailogBtnInfo1(String info, int layout,MDialogMethod mTethod){
		this.mTethod = mTethod;
		init(layout);
		mdialog.getWindow().findViewById(R.id.alert_btn_confirm).setOnClickListener(this);
		TextView textInfo = (TextView) mdialog.getWindow().findViewById(R.id.dialog_title);
		textInfo.setText(info);
	}
	/*
	 * 显示文字，商品名
	 */
	public void Dialogbtn4(String info, int layout,String prizeName,MDialogMethod mTethod) {
		this.mTethod = mTethod;
		init(layout);
		mdialog.getWindow().findViewById(R.id.alert_btn_confirm).setOnClickListener(this);
		TextView textInfo = (TextView) mdialog.getWindow().findViewById(R.id.dialog_title);
		textPrizeNum = (TextView) mdialog.getWindow().findViewById(R.id.prize_name);
		mdialog.getWindow().findViewById(R.id.alert_btn_cancel).setOnClickListener(this);
		textInfo.setText(info);
		textPrizeNum.setText(prizeName);
	}
	/** 图片，名称*/
	public void Dialogbtn2(String info, int layout,String prizeName,String imgUrl, MDialogMethod mTethod){
		this.mTethod = mTethod;
		init(layout);
		mdialog.getWindow().findViewById(R.id.alert_btn_confirm).setOnClickListener(this);
		mdialog.getWindow().findViewById(R.id.alert_btn_cancel).setOnClickListener(this);
		TextView textInfo = (TextView) mdialog.getWindow().findViewById(R.id.dialog_title);
		ImageView img = (ImageView) mdialog.getWindow().findViewById(R.id.prize_thumb);
		TextView textContent = (TextView) mdialog.getWindow().findViewById(R.id.prize_name);	
		textInfo.setText(info);
		textContent.setText(prizeName);
		// With an empty image URL, both the thumbnail and the prize name are hidden, leaving only
		// the title and the buttons.
		if(TextUtil.IsEmpty(imgUrl)){
			img.setVisibility(View.GONE);
			textContent.setVisibility(View.GONE);
		}
	}
	
	public void Dialogbtn3(String info, int layout,String prizeName,String imgUrl, 
			String btn1,String btn2, MDialogMethod mTethod){
		this.mTethod = mTethod;
		init(layout);
		TextView confirm = (TextView) mdialog.getWindow().findViewById(R.id.alert_btn_confirm);
		TextView cancle = (TextView) mdialog.getWindow().findViewById(R.id.alert_btn_cancel);
		confirm.setOnClickListener(this);
		cancle.setOnClickListener(this);
		// btn1 labels the confirm button and btn2 labels the cancel button, so callers pass them
		// in that order.
		confirm.setText(btn1);
		cancle.setText(btn2);
		TextView textInfo = (TextView) mdialog.getWindow().findViewById(R.id.dialog_title);
		ImageView img = (ImageView) mdialog.getWindow().findViewById(R.id.prize_thumb);
		TextView textContent = (TextView) mdialog.getWindow().findViewById(R.id.prize_name);	
		textInfo.setText(info);
		textContent.setText(prizeName);
	}
	/**查看底价*/
	public void Dialogbtn5(String info,int layout,String prize,MDialogMethod mTethod){
		this.mTethod = mTethod;
		init(layout);
		mdialog.getWindow().findViewById(R.id.alert_btn_confirm).setOnClickListener(this);
		TextView textInfo = (TextView) mdialog.getWindow().findViewById(R.id.dialog_title);
		textInfo.setText(info);
	}
	@Override
	public void onClick(View v) {
		// The callback receives the dialog and decides whether to dismiss it, because nothing here
		// does; clicks on any other view are ignored.
		switch (v.getId()) {
		case R.id.alert_btn_cancel:
			mTethod.dialogCancel(mdialog);
			break;
		case R.id.alert_btn_confirm:
			mTethod.dialogOk(mdialog);
			break;
		default:
			break;
		}
	}
}
