/*
 * Wraps a list, its first child, and adds a tappable footer for the next page plus pull-down
 * refresh read from raw touch positions. One refreshing flag guards both actions: while either
 * runs, neither can start, until the owner calls onHeaderRefreshComplete or
 * onFooterRefreshComplete. Both listeners are called on the UI thread, from touch and click
 * handling.
 */
package com.pridenix.wallet.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包住一个列表：列表在顶部时下拉超过一定距离松开即刷新，底部“加载更多”点击后加载下一页
 */
public class WPullToRefreshView extends LinearLayout {
	/**
	 * Threshold in raw pixels, not dp, so the drag needed is physically shorter on denser screens.
	 */
	private static final int PULL_DISTANCE = 120;

	private TextView footer;
	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;
	private boolean loadMoreEnable = true;
	private boolean refreshing;
	/**
	 * -1 means no gesture is being tracked; it is set on ACTION_DOWN and cleared after ACTION_UP.
	 */
	private float downY = -1;

	public WPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added after inflation so the footer sits below the inflated list; listAtTop relies on
		// the list staying at index 0.
		footer = new TextView(getContext());
		footer.setText("加载更多");
		footer.setGravity(android.view.Gravity.CENTER);
		footer.setPadding(0, 24, 0, 24);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadMoreEnable && !refreshing && footerRefreshListener != null) {
					refreshing = true;
					footer.setText("正在加载...");
					footerRefreshListener.onFooterRefresh(WPullToRefreshView.this);
				}
			}
		});
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Watched in dispatchTouchEvent, not an intercept, so the list still gets every event. For
		// example, a press at Y 300 released at 450 moves 150, more than 120, and refreshes if
		// position 0 is visible.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
			if (!refreshing && ev.getRawY() - downY > PULL_DISTANCE && listAtTop() && headerRefreshListener != null) {
				refreshing = true;
				headerRefreshListener.onHeaderRefresh(this);
			}
			downY = -1;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean listAtTop() {
		View list = getChildAt(0);
		// A first child that is not an AbsListView always counts as at top.
		return !(list instanceof AbsListView) || ((AbsListView) list).getFirstVisiblePosition() == 0;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	/**
	 * Uses footer, so it must be called after inflation; hiding the footer also stops its clicks.
	 */
	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		loadMoreEnable = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
	}

	/**
	 * Restores the footer label that the click replaced.
	 */
	public void onFooterRefreshComplete() {
		refreshing = false;
		footer.setText("加载更多");
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(WPullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(WPullToRefreshView view);
	}
}
