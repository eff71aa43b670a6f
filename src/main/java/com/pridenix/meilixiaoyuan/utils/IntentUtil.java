/*
 * Routes a tapped banner by comparing its string ad_type with the decimal form of Constants codes:
 * the video type opens VideoPlayingActivity with ad_id as the video id, the browser and ad types
 * send ad_id as a URI to ACTION_VIEW, and any other type does nothing.
 */
package com.pridenix.meilixiaoyuan.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.activity.video.VideoPlayingActivity;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;

import java.util.List;

/**
 * 页面跳转
 */
public class IntentUtil {

	/** 点击轮播图：视频类打开视频，浏览器类与广告类用浏览器打开ad_id中的地址，展示类不跳转 */
	public static void goBannerDetail(Activity activity, List<HomeVideoVo.LjqAdEntity> ads, int index) {
		// index must be within ads, or get throws IndexOutOfBoundsException.
		HomeVideoVo.LjqAdEntity ad = ads.get(index);
		if (String.valueOf(Constants.BANNER_VIDEO).equals(ad.getAd_type())) {
			activity.startActivity(new Intent(activity, VideoPlayingActivity.class).putExtra(VideoPlayingActivity.VIDEOID, ad.getAd_id()));
		} else if (String.valueOf(Constants.BROWSER).equals(ad.getAd_type()) || String.valueOf(Constants.BANNER_AD).equals(ad.getAd_type())) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAd_id())));
		}
	}
}
