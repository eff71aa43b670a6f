/*
 * XListView subclass whose only addition is a setter that registers the listener and turns on
 * pull-to-load in one call.
 */
package com.pridenix.meilixiaoyuan.pullview;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatro.activitymodule.widget.refresh.XListView;
import com.pridenix.meilixiaoyuan.listener.AbOnListViewListener;

/**
 * 下拉刷新、加载更多的列表
 */
public class AbPullListView extends XListView {

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAbOnListViewListener(AbOnListViewListener listener) {
		// Load-more is switched on each time a listener is set, so a caller that wants it off must
		// disable it after this call.
		setXListViewListener(listener);
		setPullLoadEnable(true);
	}
}
