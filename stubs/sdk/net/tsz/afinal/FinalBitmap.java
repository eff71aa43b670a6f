/*
 * Small replacement for afinal's image loader: it hands the work to the xUtils replacement
 * (com.lidroid.xutils.BitmapUtils), which really fetches the image at the URL into the view.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class FinalBitmap {
	private final BitmapUtils bitmapUtils;

	private FinalBitmap(Context context) {
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Each call makes a new instance, while afinal returns one shared instance; the image cache is
	 * still shared because it is static.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(View imageView, String uri) {
		bitmapUtils.display(imageView, uri);
	}

	public void display(View imageView, String uri, final Bitmap loadingBitmap, final Bitmap loadFailBitmap) {
		if (loadingBitmap != null && imageView instanceof ImageView) {
			((ImageView) imageView).setImageBitmap(loadingBitmap);
		}
		bitmapUtils.display(imageView, uri, new BitmapLoadCallBack<View>() {
			@Override
			public void onLoadCompleted(View view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
				((ImageView) view).setImageBitmap(bitmap);
			}

			@Override
			public void onLoadFailed(View view, String url, Drawable drawable) {
				if (loadFailBitmap != null) {
					((ImageView) view).setImageBitmap(loadFailBitmap);
				}
			}
		});
	}

	public Bitmap getBitmapFromCache(String uri) {
		return bitmapUtils.getBitmapFromCache(uri);
	}
}
