/*
 * Runs a camera capture into a known file, then turns that file into a scaled main JPEG and a
 * thumb_ copy beside it. setIntent must be called first. It picks the folder and a timestamp name,
 * creates the folder, and returns an ACTION_IMAGE_CAPTURE intent that tells the camera to write to
 * that file. After the camera returns, getPhotos decodes the same file through revitionImageSize
 * and reads its EXIF rotation with readPictureDegree. It then rescales with ImageTools and saves
 * under the same name. The bitmap, newBitmap and attachment fields hold state between calls.
 */
package com.pridenix.meilixiaoyuan.entity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.pridenix.meilixiaoyuan.utils.ImageTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 保存照片的相关工具
 */
public class TakePhoto {

	private int REQUEST_CODE;

	private File destination;

	private String path;

	private String name;
	private String fileName;
	private int size;
	Bitmap bitmap;
	Bitmap newBitmap;
	AttachmentEntity attachment;

	public AttachmentEntity getAttachment() {
		return attachment;
	}

	public TakePhoto(int code) {
		REQUEST_CODE = code;
	}

	/**
	 * 获取保存图片的文件大小
	 * 
	 * @return
	 */
	public int getSize() {
		return size;
	}

	/**
	 * 获取生成的名字
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取文件的完整存储路径
	 * 
	 * @return
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 设置启动相机拍摄的intent
	 * 
	 * @param path
	 * @return 相机的intent
	 */
	public Intent setIntent(String path) {
		this.path = path;
		name = Long.toString(System.currentTimeMillis()) + ".jpg";
		fileName = path + name;
		// The camera writes to the EXTRA_OUTPUT location, so the folder has to exist before the
		// intent is fired.
		if (!new File(path).exists()) {
			new File(path).mkdirs();
		}
		destination = new File(fileName);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
		return intent;
	}

	/**
	 * 读取相机拍摄的图片，处理图片大小
	 * 
	 * @return 返回文件名、缩略图
	 */
	public AttachmentEntity getPhotos() {
		try {
			// Decodes fileName from setIntent, so the camera must already have written the capture
			// there.
			bitmap = revitionImageSize(fileName, 1000);
			int degree = readPictureDegree(fileName);
			float be;
			// With a 90 or 270 EXIF rotation the stored height is the side that ends up
			// horizontal, so be comes from the height. A 1000x750 decode tagged 90 gives be
			// 0.9375, scaling that 750 side to 800.
			if (degree == 90 || degree == 270) {
				be = bitmap.getHeight() / 800.0f;
			} else {
				be = bitmap.getWidth() / 800.0f;
			}
			newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / be,
					bitmap.getHeight() / be, degree);

			bitmap.recycle();
			ImageTools.savePhotoToSDCard(newBitmap, path, name, 90);
			// 保存缩略图
			Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(newBitmap,
					newBitmap.getWidth() * 3 / 8, newBitmap.getWidth() * 3 / 8);
			// The thumbnail is a square whose side is 3/8 of newBitmap's width, 300x300 for an
			// 800-wide image, centre-cropped by ThumbnailUtils.
			ImageTools.savePhotoToSDCard(smallBitmap, path, "thumb_" + name, 50);
			// 回收
			smallBitmap.recycle();
			newBitmap.recycle();

			// Both bitmaps are already recycled, so the entity carries only the name, the main
			// file path and the thumb_ path.
			AttachmentEntity entity = new AttachmentEntity();
			entity.setName(name);
			entity.setUrl(fileName);
			entity.setUrlPre(path + "thumb_" + name);
			return entity;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Works like getPhotos but with a caller-given target size instead of 800 and a thumbnail
	 * scaled by 3/8 per side. The scaled Bitmap is returned unrecycled and also stays in the
	 * newBitmap field.
	 */
	public Bitmap getPhotos(int size) {
		try {
			bitmap = revitionImageSize(fileName, 1000);
			int degree = readPictureDegree(fileName);
			float be;
			if (degree == 90 || degree == 270) {
				be = bitmap.getHeight() / (float) size;
			} else {
				be = bitmap.getWidth() / (float) size;
			}
			newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / be,
					bitmap.getHeight() / be, degree);

			bitmap.recycle();
			ImageTools.savePhotoToSDCard(newBitmap, path, name, 90);
			// 保存缩略图
			Bitmap smallBitmap = ImageTools.zoomBitmap(newBitmap,
					newBitmap.getWidth() * 3 / 8,
					newBitmap.getHeight() * 3 / 8, 0);
			ImageTools.savePhotoToSDCard(smallBitmap, path, "thumb_" + name, 50);
			// 回收
			smallBitmap.recycle();
			return newBitmap;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取拍照后的缩略图
	 * 
	 * @param path
	 * @param name
	 * @return
	 */
	public Bitmap getThumbPhoto(String path, String name) {
		// Decodes the whole file at full size. If it is wider than 300, it is scaled to 300 wide
		// (1200 wide gives be 4). It is then saved back under the same name at quality 100 and
		// recorded in the attachment field returned by getAttachment.
		bitmap = BitmapFactory.decodeFile(path + name);
		if (bitmap.getWidth() > 300) {
			float be = bitmap.getWidth() / 300.0f;
			newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / be,
					bitmap.getHeight() / be, 0);
		} else {
			newBitmap = bitmap;
		}
		ImageTools.savePhotoToSDCard(newBitmap, path, name, 100);
		attachment = new AttachmentEntity();
		attachment.setName(name);
		attachment.setUrl(path + name);

		return newBitmap;
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree
	 */
	public static int readPictureDegree(String path) {
		// Maps the EXIF orientation tag to 90, 180 or 270. Normal, flipped, missing or unreadable
		// tags all give 0, and so does an IOException.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public Bitmap revitionImageSize(String path, int maxSize) throws IOException {
		InputStream temp = new FileInputStream(new File(path));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(temp, null, options);
		temp.close();

		// This is the same power-of-two search as in Albu: width 3000 with maxSize 1000 stops at i
		// = 2, giving inSampleSize 4 and a decode about 750 wide.
		int i = 0;
		while (true) {
			if ((options.outWidth >> i <= maxSize)) {
				break;
			}
			i += 1;
		}

		InputStream temp1 = new FileInputStream(new File(path));
		options.inSampleSize = (int) Math.pow(2, i);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(temp1, null, options);
		return bitmap;
	}

}
