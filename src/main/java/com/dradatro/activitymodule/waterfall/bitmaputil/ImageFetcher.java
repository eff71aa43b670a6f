/*
 * Thin wrapper over xUtils BitmapUtils that loads images from an address into ImageViews.
 */
package com.dradatro.activitymodule.waterfall.bitmaputil;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/**
 * 列表图片加载：下载中与失败时显示loading图片
 */
public class ImageFetcher {
	private final BitmapUtils bitmapUtils;

	/**
	 * @param imageSize 图片显示的大小(像素)
	 */
	public ImageFetcher(Context context, int imageSize) {
		bitmapUtils = new BitmapUtils(context);
	}

	public void setLoadingImage(int resId) {
		// The same resource serves as both the loading placeholder and the failure placeholder.
		bitmapUtils.configDefaultLoadingImage(resId);
		bitmapUtils.configDefaultLoadFailedImage(resId);
	}

	public void loadImage(Object url, ImageView imageView) {
		// Any object is turned into its string form, so a null url becomes the text "null".
		bitmapUtils.display(imageView, String.valueOf(url));
	}
}
