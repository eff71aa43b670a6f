/*
 * Supplies the three vote tabs: hot, new and the user's joined votes, at positions 0, 1 and 2.
 * Each fragment is created on the first getItem for its position, kept in a field and returned
 * again on later calls. Any other position yields null. getItemPosition simply defers to the
 * superclass.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridenix.meilixiaoyuan.activity.vote.VoteBaseFragment;
import com.pridenix.meilixiaoyuan.fragment.VoteHotFragment;
import com.pridenix.meilixiaoyuan.fragment.VoteMineJoinFragment;
import com.pridenix.meilixiaoyuan.fragment.VoteNewFragment;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {


	private VoteHotFragment hotFragment;
	private VoteNewFragment newFragment;
	private VoteMineJoinFragment joinFragment;


	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public VoteBaseFragment getItem(int arg0) {

		switch (arg0) {
			case 0:
				// 热门
				if(hotFragment == null){
					hotFragment = new VoteHotFragment();
					return hotFragment;
				}
				return hotFragment;
			case 1:
				// 最新
				if(newFragment == null){

					newFragment = new VoteNewFragment();
					return newFragment;
				}

				return newFragment;
			case 2:
				// 我参与的
				if(joinFragment== null){
					joinFragment = new VoteMineJoinFragment();
					return joinFragment;
				}
				return joinFragment;

			default:
				break;
		}

		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

}
