/*
 * Wraps android.util.Log so every call is skipped unless DEBUG is true. Each level has one
 * overload using the shared TAG and one taking a caller's tag.
 */
package com.pridenix.sinologin.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "--LogUtil--";

	// 在上线版里不要把这个变量改为true，否则所有的打印LOG的都显示出来了，不好。

	public static final boolean DEBUG = false;

	/**
	 * msg.toString() runs only when DEBUG is true, so a null msg throws only then.
	 */
	public static void i(Object msg) {

		if (DEBUG) {

			Log.i(TAG, msg.toString());

		}

	}

	public static void i(String tag, Object msg) {

		if (DEBUG) {

			Log.i(tag, msg.toString());

		}

	}

	public static void e(Object msg) {

		if (DEBUG) {

			Log.e(TAG, msg.toString());

		}

	}

	public static void e(String tag, Object msg) {

		if (DEBUG) {

			Log.e(tag, msg.toString());

		}

	}

	public static void d(Object msg) {

		if (DEBUG) {

			Log.d(TAG, msg.toString());

		}

	}

	public static void d(String tag, Object msg) {

		if (DEBUG) {

			Log.d(tag, msg.toString());

		}

	}
	
	public static void w(Object msg) {

		if (DEBUG) {

			Log.w(TAG, msg.toString());

		}

	}

	public static void w(String tag, Object msg) {

		if (DEBUG) {

			Log.w(tag, msg.toString());

		}

	}
	
	/**
	 * The Throwable overloads pass tr on to Log.w, which also logs its stack trace.
	 */
	public static void w(Object msg,Throwable tr) {

		if (DEBUG) {

			Log.w(TAG, msg.toString(),tr);

		}

	}

	public static void w(String tag, Object msg,Throwable tr) {

		if (DEBUG) {

			Log.w(tag, msg.toString(),tr);

		}

	}
}
