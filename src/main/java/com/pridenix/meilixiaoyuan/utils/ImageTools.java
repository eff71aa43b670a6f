/*
 * Static bitmap helpers: dp-to-pixel conversion, scaling and rotating into a new bitmap, and JPEG
 * saving into a directory created on demand.
 */
package com.pridenix.meilixiaoyuan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具：缩放旋转、保存到存储卡、dp换算
 */
public class ImageTools {

	public static int dip2px(Context context, int dp) {
		// Adding 0.5 before truncation rounds to nearest, for example 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 缩放到width x height并旋转degree度 */
	public static Bitmap zoomBitmap(Bitmap bitmap, double width, double height, int degree) {
		Matrix matrix = new Matrix();
		// Scaling happens before rotation, so a 90-degree turn swaps the output dimensions:
		// 200x100 zoomed to 100x50 comes out 50x100.
		matrix.postScale((float) (width / bitmap.getWidth()), (float) (height / bitmap.getHeight()));
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static void savePhotoToSDCard(Bitmap bitmap, String path, String photoName, int quality) {
		// The mkdirs result is ignored; if the directory cannot be made, the stream below throws
		// and the catch prints it.
		new File(path).mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(path, photoName));
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
