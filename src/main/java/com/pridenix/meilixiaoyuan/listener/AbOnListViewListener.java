package com.pridenix.meilixiaoyuan.listener;

import com.dradatro.activitymodule.widget.refresh.XListView;

/**
 * 列表的下拉刷新与加载更多
 */
public interface AbOnListViewListener extends XListView.IXListViewListener {
}
