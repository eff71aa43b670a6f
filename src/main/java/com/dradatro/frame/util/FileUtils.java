/*
 * Shrinks an image by decoding it at reduced size and re-encoding it as JPEG.
 */
package com.dradatro.frame.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

	/** 把图片压缩后保存到destPath，失败时返回null */
	public static File compressFile(String srcPath, String destPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at half width and half height, a quarter of the pixels; for example, 4000x3000
		// becomes 2000x1500.
		options.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return null;
		}
		File dest = new File(destPath);
		dest.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(dest);
			// Always JPEG at quality 60, whatever the source format, so any transparency in the
			// source is lost.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
			out.close();
		} catch (Exception e) {
			return null;
		}
		return dest;
	}
}
