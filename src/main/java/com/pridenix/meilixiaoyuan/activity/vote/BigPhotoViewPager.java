/*
 * ViewPager whose touch interception returns false instead of throwing when the superclass raises
 * IllegalArgumentException, so the gesture is not intercepted.
 */
package com.pridenix.meilixiaoyuan.activity.vote;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 大图的ViewPager：图片缩放时触摸事件可能越界，忽略其异常
 */
public class BigPhotoViewPager extends ViewPager {

	public BigPhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
