/*
 * A ListView with a pull-down refresh header and a tap-to-load-more footer, both reported to one
 * IXListViewListener. onTouchEvent tracks the raw Y of each press: dragging down while the top row
 * is visible shows the header, and releasing more than PULL_REFRESH_DISTANCE below the press
 * starts a refresh. Tapping the footer starts a load while loading more is enabled. The refreshing
 * and loadingMore flags block repeat requests until the caller ends them with stopRefresh or
 * stopLoadMore.
 */
package com.dradatro.activitymodule.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.eatsaysolidsay.R;

/**
 * 下拉刷新、点击底部加载更多的ListView
 */
public class XListView extends ListView {
	/** 下拉超过此距离(像素)松开即刷新 */
	private static final int PULL_REFRESH_DISTANCE = 120;

	private IXListViewListener listener;
	private View headerContent;
	private TextView headerHint;
	private View headerProgress;
	private View footerContent;
	private TextView footerHint;
	private View footerProgress;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * -1 means no press is being tracked; every event other than down or move resets it to -1.
	 */
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Added in the constructor, so they come before any setAdapter call, and added as
		// non-selectable rows whose content starts hidden.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		headerContent.setVisibility(GONE);
		footerContent.setVisibility(GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** 是否可以加载更多 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
		// The hint is reset on every call, which clears a loading message left by an earlier load.
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void stopRefresh() {
		refreshing = false;
		headerContent.setVisibility(GONE);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerProgress.setVisibility(GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// Ignored while disabled, already loading or without a listener, so repeated taps cause
		// one onLoadMore until stopLoadMore is called.
		if (pullLoadEnable && !loadingMore && listener != null) {
			loadingMore = true;
			footerProgress.setVisibility(VISIBLE);
			footerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The header appears only with the first row visible and the finger below its press
			// point; for example, a press at 300 moved to 450 is 150 past, which is over 120, so
			// the ready hint shows.
			if (!refreshing && getFirstVisiblePosition() == 0 && downY >= 0 && ev.getRawY() > downY) {
				headerContent.setVisibility(VISIBLE);
				headerProgress.setVisibility(GONE);
				headerHint.setText(ev.getRawY() - downY > PULL_REFRESH_DISTANCE
						? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
			}
			break;
		default:
			// Up, cancel and any other action land here. A release more than 120 pixels below the
			// press starts one refresh; otherwise the header is hidden, unless a refresh is
			// already running.
			if (!refreshing && downY >= 0 && ev.getRawY() - downY > PULL_REFRESH_DISTANCE && listener != null) {
				refreshing = true;
				headerProgress.setVisibility(VISIBLE);
				headerHint.setText(R.string.xlistview_header_hint_loading);
				listener.onRefresh();
			} else if (!refreshing) {
				headerContent.setVisibility(GONE);
			}
			downY = -1;
			break;
		}
		// Every event is still passed to ListView, so normal scrolling keeps working alongside the
		// pull handling.
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
