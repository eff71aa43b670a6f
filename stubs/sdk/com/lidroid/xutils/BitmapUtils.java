/*
 * Small replacement for xUtils 2's image loader: it really fetches the image at the URL on a
 * background thread, decodes it and puts it into the view on the main thread (or hands it to the
 * caller's callback). Images are kept in memory by URL.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
	/**
	 * Images are cached only in memory, in an unbounded map keyed by URI. xUtils 2 also keeps a
	 * disk cache and bounds its memory cache.
	 */
	private static final Map<String, Bitmap> CACHE = new HashMap<String, Bitmap>();
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BitmapDisplayConfig config = new BitmapDisplayConfig();
	private int loadingImage;
	private int failedImage;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config bitmapConfig) {
		config.setBitmapConfig(bitmapConfig);
		return this;
	}

	public Bitmap getBitmapFromCache(String uri) {
		synchronized (CACHE) {
			return CACHE.get(uri);
		}
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new BitmapLoadCallBack<T>() {
			@Override
			public void onLoadCompleted(T view, String url, Bitmap bitmap, BitmapDisplayConfig c, BitmapLoadFrom from) {
				setImage(view, bitmap, 0);
			}

			@Override
			public void onLoadFailed(T view, String url, Drawable drawable) {
				setImage(view, null, failedImage);
			}
		});
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		container.setTag(uri);
		Bitmap cached = getBitmapFromCache(uri);
		if (cached != null) {
			callBack.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		setImage(container, null, loadingImage);
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(uri);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (container.getTag() != uri) {
							return;
						}
						if (bitmap == null) {
							callBack.onLoadFailed(container, uri,
									failedImage == 0 ? null : context.getResources().getDrawable(failedImage));
						} else {
							callBack.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String uri) {
		try {
			InputStream in = new URL(uri).openStream();
			try {
				// Decodes at full size, while xUtils 2 scales the image down toward the view's
				// size.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = config.getBitmapConfig();
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				if (bitmap != null) {
					synchronized (CACHE) {
						CACHE.put(uri, bitmap);
					}
				}
				return bitmap;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	private static void setImage(View view, Bitmap bitmap, int resId) {
		if (view instanceof ImageView) {
			if (bitmap != null) {
				((ImageView) view).setImageBitmap(bitmap);
			} else if (resId != 0) {
				((ImageView) view).setImageResource(resId);
			}
		}
	}
}
