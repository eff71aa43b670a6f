/*
 * Holds one shared static file name, null until some code assigns it.
 */
package com.pridenix.dumping.util;

/**
 * 上传的图片在存储桶中的文件名
 */
public class Dumpling_FileUtils {
	public static String imageFileName;
}
