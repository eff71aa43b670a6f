/*
 * Reports whether the network is available by delegating to the inherited isNetAwailable check.
 */
package com.pridenix.dumping.base;

import android.content.Context;

import com.dradatro.frame.util.NetWorkUtil;

/**
 * 网络是否可用
 */
public class Dumpling_NetWorkUtil extends NetWorkUtil {

	public static boolean getNetWork(Context context) {
		return isNetAwailable(context);
	}
}
