/*
 * Wraps android Log at four levels. Each prints under the shared tag only while
 * SinoApplication.sLogSwitch is true, and the switch is read on every call, so a change takes
 * effect at once.
 */
package com.dradatro.frame.util;

import android.util.Log;

import com.dradatro.frame.app.SinoApplication;

/**
 * 日志工具类，由SinoApplication.sLogSwitch控制是否打印
 */
public class LogUtils {

	public static void v(String msg) {
		if (SinoApplication.sLogSwitch) {
			Log.v(SinoApplication.sLogTag, msg);
		}
	}

	public static void d(String msg) {
		if (SinoApplication.sLogSwitch) {
			Log.d(SinoApplication.sLogTag, msg);
		}
	}

	public static void i(String msg) {
		if (SinoApplication.sLogSwitch) {
			Log.i(SinoApplication.sLogTag, msg);
		}
	}

	public static void e(String msg) {
		if (SinoApplication.sLogSwitch) {
			Log.e(SinoApplication.sLogTag, msg);
		}
	}
}
