/*
 * Pager adapter for four fixed tabs; getItem builds a new fragment, which FragmentPagerAdapter
 * requests only when none exists yet for that position.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridenix.meilixiaoyuan.fragment.ActivityFragment;
import com.pridenix.meilixiaoyuan.fragment.DiscoveryFragment;
import com.pridenix.meilixiaoyuan.fragment.MineFragment;
import com.pridenix.meilixiaoyuan.fragment.VideoFragment;

/**
 * 首页的四个页面：活动、视频、发现、我的
 */
public class FragmentChangeAdapter extends FragmentPagerAdapter {

	public FragmentChangeAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int pos) {
		switch (pos) {
		case 0:
			return new ActivityFragment();
		case 1:
			return new VideoFragment();
		case 2:
			return new DiscoveryFragment();
		// Every position other than 0 to 2 yields MineFragment, which with a count of 4 means
		// position 3.
		default:
			return new MineFragment();
		}
	}

	@Override
	public int getCount() {
		return 4;
	}
}
