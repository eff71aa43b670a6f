/*
 * Converts dp to pixels. For example, 3dp at density 1.5 gives (int)(4.5 + 0.5) = 5, because
 * adding 0.5 rounds to the nearest value.
 */
package com.pridenix.sinologin.util;

import android.content.Context;

/**
 * dp与像素的换算
 */
public class PxAndDip {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
