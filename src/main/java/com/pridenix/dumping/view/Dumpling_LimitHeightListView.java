/*
 * ListView whose positive layout height acts as a maximum rather than a fixed size.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度由布局参数限定的ListView：超出的行在列表内滚动
 */
public class Dumpling_LimitHeightListView extends ListView {

	public Dumpling_LimitHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MATCH_PARENT and WRAP_CONTENT are negative, so they keep the parent's spec; a height of
		// 300px becomes AT_MOST 300, so a few rows shrink the list and many rows scroll inside it.
		int limit = getLayoutParams() == null ? -1 : getLayoutParams().height;
		super.onMeasure(widthMeasureSpec, limit > 0 ? MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST) : heightMeasureSpec);
	}
}
