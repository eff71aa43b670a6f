/*
 * Builds cache file names from a prefix plus a hash of the request parameters, and writes response
 * text as UTF-8 into the app cache directory.
 */
package com.pridenix.meilixiaoyuan.dao;

import com.pridenix.meilixiaoyuan.app.SinoAppaction;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口返回内容的本地缓存，文件放在应用的缓存目录中，文件名由请求参数生成
 */
public class FileLocalCache {

	public static String getFileName(String prefix, Map<String, Object> params) {
		// Copying into a TreeMap sorts the keys, so equal parameters given in any order produce
		// the same name; null params give just the prefix.
		return prefix + (params == null ? "" : Integer.toHexString(new TreeMap<String, Object>(params).toString().hashCode()));
	}

	public static void saveFile(String fileName, String content) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(SinoAppaction.getInstance().getCacheDir(), fileName));
		out.write(content.getBytes("UTF-8"));
		out.close();
	}
}
