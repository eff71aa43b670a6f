/*
 * A ScrollView with a pull-to-refresh header. All content goes into one vertical LinearLayout
 * whose first child is a header that starts hidden. onTouchEvent compares the finger's travel
 * between down and up with the header's measured height. While scrolled to the top, a longer pull
 * shows the header and calls the listener. onRefreshComplete hides the header again.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pridenix.dumping.R;

/**
 * 下拉刷新的ScrollView：在顶部下拉超过头部高度后松开时显示头部并回调onRefresh
 */
public class Dumpling_RefreshScrollView extends ScrollView {
	/**
	 * ScrollView accepts one direct child, so the header and all added content share this
	 * container.
	 */
	private final LinearLayout container;
	private final View header;
	private OnRefreshListener listener;
	private float downY;

	public Dumpling_RefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		// The header is measured once, with no size limits, so its height is known before any
		// layout; that height is the pull threshold.
		header = View.inflate(context, R.layout.dumpling_view_refresh_scrollview_head, null);
		header.setVisibility(View.GONE);
		header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		container.addView(header);
		addView(container);
	}

	/** 加入内容，index 0为刷新头部之前 */
	public void addChild(View child, int index) {
		// The header sits at index 0, so index 0 puts the child above the header and index 1 puts
		// it just below.
		container.addView(child, index);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		header.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The down position is the reference point for the pull distance measured at release.
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null && getScrollY() == 0
				&& ev.getY() - downY > header.getMeasuredHeight()) {
			header.setVisibility(View.VISIBLE);
			listener.onRefresh();
		}
		// The event always reaches ScrollView, so normal scrolling goes on whether or not a
		// refresh fired.
		return super.onTouchEvent(ev);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
