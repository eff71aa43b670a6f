/*
 * Writes uncaught exceptions to a file named by time, then hands them to the handler that was
 * installed before. init must run with a context before any crash can be written. It installs this
 * singleton as the default handler and keeps the previous one. uncaughtException writes the stack
 * trace first and then delegates, so the usual crash handling still follows.
 */
package com.dradatro.frame.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获：把未捕获的异常写入应用目录下的crash文件，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		// Guards against repeated init calls; without it, a second call would store this handler
		// as its own predecessor and delegate to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File dir = new File(mContext.getFilesDir(), "crash");
			dir.mkdirs();
			// Names are precise to the second, so two crashes within one second write to the same
			// file name.
			String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
			PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name + ".log")));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			Log.e("CrashHandler", "保存异常信息失败", e);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
