/*
 * Vertical LinearLayout that appends a clickable load-more footer once inflation finishes. A click
 * calls onFooterLoad only when load-more is enabled, no load is in progress and a listener is set,
 * and it switches the text to loading. The owner must call onFooterLoadFinish to restore the text
 * and allow the next click.
 */
package com.pridenix.meilixiaoyuan.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;

/**
 * 包住一个列表的布局，底部带“加载更多”，点击后通知OnFooterLoadListener
 */
public class AbPullToRefreshView extends LinearLayout {
	private TextView footerView;
	private OnFooterLoadListener footerLoadListener;
	private boolean loadMoreEnable = true;
	/**
	 * Blocks repeated clicks while a load runs; only onFooterLoadFinish clears it.
	 */
	private boolean loading;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		footerView = new TextView(getContext());
		footerView.setText(R.string.load_more);
		// Padding is in raw pixels, so the footer's height varies with screen density.
		footerView.setPadding(0, 24, 0, 24);
		footerView.setGravity(android.view.Gravity.CENTER);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadMoreEnable && !loading && footerLoadListener != null) {
					loading = true;
					footerView.setText(R.string.loading);
					footerLoadListener.onFooterLoad(AbPullToRefreshView.this);
				}
			}
		});
		// Added after the inflated children, so the footer sits below the wrapped list.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		footerLoadListener = listener;
	}

	/** 下拉刷新：本控件只提供底部加载更多，调用方都关闭了下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
	}

	/**
	 * Disabling does not cancel a load in progress or change the footer text.
	 */
	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	/**
	 * Must not run before onFinishInflate, because footerView is created there.
	 */
	public void onFooterLoadFinish() {
		loading = false;
		footerView.setText(R.string.load_more);
	}

	public View getFooterView() {
		return footerView;
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}
}
