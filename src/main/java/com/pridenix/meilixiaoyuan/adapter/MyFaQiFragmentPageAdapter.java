/*
 * Pager adapter backed by a fragment list the caller supplies and that is held by reference; each
 * position indexes that list directly.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按给定的页面列表显示页面
 */
public class MyFaQiFragmentPageAdapter extends FragmentPagerAdapter {
	private final List<? extends Fragment> fragments;

	public MyFaQiFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
