package com.pridenix.meilixiaoyuan.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridenix.meilixiaoyuan.fragment.VideoIntroFragment;
import com.pridenix.meilixiaoyuan.fragment.VideoRecFragment;

/**
 * Supplies a two-tab pager. Both fragments are built eagerly in the constructor from the values
 * passed in: position 0 is the intro fragment, built from name, ljb and videoIntro, and position 1
 * is the recommendation fragment, built from videoId.
 */
public class VideoIntro2RecAdapter extends FragmentPagerAdapter {

	/**
	 * Must match the cases in getItem; any other position gives a null fragment.
	 */
	public static final int TAB_COUNT = 2;

	private VideoIntroFragment introFragment;
	private VideoRecFragment recFragment;

	public VideoIntro2RecAdapter(FragmentManager fm, Activity activity, String name, String ljb,
			String videoIntro, String videoId) {
		super(fm);
		introFragment = VideoIntroFragment.getIntance(activity, name, ljb,
				videoIntro);
		recFragment = VideoRecFragment.getIntance(activity, videoId);
	}

	@Override
	public Fragment getItem(int pos) {
		Fragment frag = null;
		switch (pos) {
		case 0:
			frag = introFragment;
			break;
		case 1:
			frag = recFragment;
			break;
		default:
			break;
		}
		return frag;
	}

	@Override
	public int getCount() {
		return TAB_COUNT;
	}

}
