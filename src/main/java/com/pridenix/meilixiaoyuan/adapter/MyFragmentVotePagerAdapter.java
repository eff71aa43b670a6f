/*
 * Vote pager adapter that installs itself on the given ViewPager as both adapter and page
 * listener, and forwards only page selection to an optional extra listener.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.pridenix.meilixiaoyuan.activity.vote.VoteBaseFragment;

import java.util.List;

/**
 * 投票首页的三个页面：创建时把自己设给ViewPager，翻页时通知OnExtraPageChangeListener
 */
public class MyFragmentVotePagerAdapter extends MyFaQiFragmentPageAdapter implements ViewPager.OnPageChangeListener {
	private OnExtraPageChangeListener extraPageChangeListener;

	public MyFragmentVotePagerAdapter(FragmentManager fm, ViewPager viewPager, List<VoteBaseFragment> fragments) {
		super(fm, fragments);
		viewPager.setAdapter(this);
		viewPager.setOffscreenPageLimit(fragments.size());// 三个页面都保留，切换时不重新加载
		// This replaces any page listener the ViewPager already had.
		viewPager.setOnPageChangeListener(this);
	}

	public void setOnExtraPageChangeListener(OnExtraPageChangeListener listener) {
		extraPageChangeListener = listener;
	}

	@Override
	public void onPageSelected(int position) {
		// With no extra listener set, selection is ignored.
		if (extraPageChangeListener != null) {
			extraPageChangeListener.onExtraPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public interface OnExtraPageChangeListener {
		void onExtraPageSelected(int position);
	}
}
