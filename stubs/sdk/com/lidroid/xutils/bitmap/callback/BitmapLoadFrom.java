/* Part of the small replacement for xUtils 2's image loader (see BitmapUtils). */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	MEMORY_CACHE, URI
}
