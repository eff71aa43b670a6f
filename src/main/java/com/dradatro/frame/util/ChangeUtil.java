/*
 * Measures and clears cache directories recursively and formats byte counts for display.
 */
package com.dradatro.frame.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存目录的大小计算与清理
 */
public class ChangeUtil {

	/** 删除目录下修改时间早于curTime(毫秒)的文件，返回删除的文件数 */
	public static int clearCacheFolder(File dir, long curTime) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			// Children are cleared before the directory itself is tested, so a directory emptied
			// by the recursion can then be deleted if it is also older than curTime.
			for (File child : dir.listFiles()) {
				if (child.isDirectory()) {
					deletedFiles += clearCacheFolder(child, curTime);
				}
				// A file counts only if delete succeeds; a directory that is still non-empty fails
				// to delete and adds nothing.
				if (child.lastModified() < curTime && child.delete()) {
					deletedFiles++;
				}
			}
		}
		return deletedFiles;
	}

	public static long getDirSize(File dir) {
		if (dir == null || !dir.exists()) {
			return 0;
		}
		if (!dir.isDirectory()) {
			return dir.length();
		}
		long size = 0;
		for (File child : dir.listFiles()) {
			size += getDirSize(child);
		}
		return size;
	}

	public static String formatFileSize(long size) {
		// Two decimals, no forced leading digit, binary units; for example, 1536 gives "1.50KB",
		// 512 gives "512.00B" and 0 gives ".00B".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return df.format((double) size) + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "G";
	}
}
