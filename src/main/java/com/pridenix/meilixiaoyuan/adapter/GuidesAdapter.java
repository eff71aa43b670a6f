/*
 * Pages through three guide images, each held by an ImageView that the constructor creates once
 * and that is reused on every visit. instantiateItem adds the page's view at child index 0 and
 * returns that view as the page key. isViewFromObject matches keys by identity, and destroyItem
 * removes the same view.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridenix.meilixiaoyuan.R;

import java.util.ArrayList;

public class GuidesAdapter extends PagerAdapter {
	
	/**
	 * getCount reads the length of this array, so adding a drawable here adds a page.
	 */
	private int[] guideImgs = { R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3 };
	private ArrayList<ImageView> imageViews;

	public GuidesAdapter(Context context) {
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < guideImgs.length; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(guideImgs[i]);
			imageViews.add(imageView);
		}
	}

	@Override
	public int getCount() {
		return guideImgs.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Correct only because instantiateItem returns the view itself as the key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(imageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(imageViews.get(position), 0);
		if(position==2){
			imageViews.get(position).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
				}
			});
			
		}
		return imageViews.get(position);
	}
}
