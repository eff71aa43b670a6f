/*
 * Single shared image loader: init must run before display, which otherwise has no BitmapUtils,
 * and a later init replaces the loader.
 */
package com.pridenix.meilixiaoyuan.activity.video.util;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/**
 * 播放器的图片加载（广告图片）
 */
public class ImageRender {
	private static final ImageRender INSTANCE = new ImageRender();
	private BitmapUtils bitmapUtils;

	public static ImageRender getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		bitmapUtils = new BitmapUtils(context);
	}

	public void display(ImageView view, String url) {
		bitmapUtils.display(view, url);
	}
}
