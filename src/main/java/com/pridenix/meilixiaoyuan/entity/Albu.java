/*
 * Turns an image picked from the gallery into two JPEG files in a caller-chosen folder: a scaled
 * main image and a smaller "thumb_" copy. setIntent must run first. It stores the folder, builds a
 * timestamp file name that every later save uses, and returns an ACTION_PICK intent for images.
 * After the picker returns, the getAlbus overloads and getAlbuEntity find the chosen file and
 * decode it at a reduced sample size through revitionImageSize. They then rescale it with
 * ImageTools, save both files, and return either the Bitmap or an AttachmentEntity holding the two
 * paths. Missing files, failed decodes and caught exceptions return null.
 */
package com.pridenix.meilixiaoyuan.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.dradatro.frame.util.ActivityUtil;
import com.pridenix.meilixiaoyuan.utils.ImageTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择相册中图片工具
 */
public class Albu {

	private int REQUEST_CODE;

	private File destination;

	private String path;

	private String fileName;
	private int size;
	private String name;
	Bitmap bitmap;
	Bitmap newBitmap;
	Bitmap myBitmap;
	AttachmentEntity attachment;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Albu(int code) {
		REQUEST_CODE = code;
	}

	/**
	 * 设置启动相册的intent
	 * 
	 * @param path
	 * @return 相册的intent
	 */
	public Intent setIntent(String path) {
		// The folder is stored as given and joined to names by plain concatenation, so it must end
		// with a separator; this class does not create the folder.
		this.path = path;

		// The name is the current time in milliseconds. Every save until the next setIntent reuses
		// it, so a second pick overwrites the same two files.
		name = Long.toString(System.currentTimeMillis()) + ".jpg";
		fileName = path + name;

		Intent intent = new Intent(Intent.ACTION_PICK);
		return intent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
	}

	/**
	 * Reads the DATA column of the picked content URI to get a file path, saves an 800-wide copy
	 * plus a 3/8 thumbnail, and returns the scaled Bitmap for the caller to recycle. The query and
	 * the cursor calls sit outside the try, so a null cursor or an absent column throws instead of
	 * returning null.
	 */
	public Bitmap getAlbus(Context context, Intent data) {
		ContentResolver resolver = context.getContentResolver();
		Uri originalUri = data.getData();
		Cursor cursor = resolver.query(originalUri, null, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String selectedPath = cursor.getString(column_index);
		try {
			if (!new File(selectedPath).exists()) {
				return null;
			}

			Bitmap bitmap = revitionImageSize(selectedPath, 1000);

			// Paths containing "teamtone" are saved unscaled at quality 100 and returned as
			// decoded; no thumbnail is written for them.
			if (selectedPath.contains("teamtone")) {
				ImageTools.savePhotoToSDCard(bitmap, path, name, 100);
				return bitmap;
			} else if (bitmap != null) {
				// This factor makes the width 800. A 1000-wide decode gives be 1.25 and a target
				// of 800 x height/1.25. An image narrower than 800 gets be below 1 and is
				// enlarged.
				float be = bitmap.getWidth() / 800.0f;
				Bitmap newBitmap = ImageTools.zoomBitmap(bitmap,
						bitmap.getWidth() / be, bitmap.getHeight() / be, 0);

				// zoomBitmap may return the same instance, so the source is recycled only when a
				// new bitmap was made.
				if (bitmap != newBitmap) {
					bitmap.recycle();
				}
				ImageTools.savePhotoToSDCard(newBitmap, path, name, 90);
				// 保存缩略图
				Bitmap smallBitmap = ImageTools.zoomBitmap(newBitmap,
						newBitmap.getWidth() * 3 / 8,
						newBitmap.getHeight() * 3 / 8, 0);
				// The thumbnail keeps 3/8 of each side, so 800x600 becomes 300x225. It is saved at
				// quality 50 under the same name with a thumb_ prefix.
				ImageTools.savePhotoToSDCard(smallBitmap, path, "thumb_" + name,
						50);
				if (newBitmap != smallBitmap) {
					// 回收
					smallBitmap.recycle();
				}
				return newBitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取选择的图片，处理图片大小
	 * 
	 * @param size
	 *            压缩后的宽度
	 * @return
	 */
	public Bitmap getAlbus(Context context, float size) {
		// Decodes fileName from setIntent, not a picked path, so a file must already exist there.
		// size is the target width: size 600 on a 1000-wide decode gives be of about 1.67. Only
		// IOException is caught.
		try {
			Bitmap bitmap = revitionImageSize(fileName, 1000);
			if (bitmap != null) {
				float be = bitmap.getWidth() / size;
				Bitmap newBitmap = ImageTools.zoomBitmap(bitmap,
						bitmap.getWidth() / be, bitmap.getHeight() / be, 0);
				bitmap.recycle();
				ImageTools.savePhotoToSDCard(newBitmap, path, name, 90);
				// 保存缩略图
				Bitmap smallBitmap = ImageTools.zoomBitmap(newBitmap,
						newBitmap.getWidth() * 3 / 8,
						newBitmap.getHeight() * 3 / 8, 0);
				ImageTools.savePhotoToSDCard(smallBitmap, path, "thumb_" + name,
						50);
				// 回收
				smallBitmap.recycle();
				return newBitmap;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 以最省内存的方式读取本地资源的图片
	 * 
	 * @param path
	 * @param maxSize
	 * @return
	 * @throws IOException
	 */
	public Bitmap revitionImageSize(String path, int maxSize) throws IOException {
		// The first pass sets inJustDecodeBounds, so only the dimensions are read and no pixels
		// are allocated.
		InputStream temp = new FileInputStream(new File(path));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(temp, null, options);
		temp.close();

		// Finds the smallest shift that brings the width to maxSize or less. Width 4000 with
		// maxSize 1000 stops at i = 2, so inSampleSize is 4 and the decode is about 1000 wide. A
		// failed bounds read leaves outWidth at -1, which stops at i = 0.
		int i = 0;
		while (true) {
			if ((options.outWidth >> i <= maxSize)) {
				break;
			}
			i += 1;
		}

		// A second stream is opened because the first one was read and closed by the bounds pass.
		InputStream temp1 = new FileInputStream(new File(path));
		options.inSampleSize = (int) Math.pow(2, i);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(temp1, null, options);
		return bitmap;
	}

	/**
	 * Runs the same pipeline for a path the caller already has. The thumbnail is a 300x300 centre
	 * crop from ThumbnailUtils, and both bitmaps are recycled. The result carries only the name,
	 * the main path and the thumb_ path.
	 */
	public AttachmentEntity getAlbus(Context context, String selectedPath) {
		AttachmentEntity attachment = new AttachmentEntity();
		try {
			if (!new File(selectedPath).exists()) {
				return null;
			}
			Bitmap bitmap = revitionImageSize(selectedPath, 1000);

			if (bitmap != null) {
				float be = bitmap.getWidth() / 800.0f;
				Bitmap newBitmap = ImageTools.zoomBitmap(bitmap,
						bitmap.getWidth() / be, bitmap.getHeight() / be, 0);

				if (bitmap != newBitmap) {
					bitmap.recycle();
				}
				ImageTools.savePhotoToSDCard(newBitmap, path, name, 90);
				// 保存缩略图
				Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(newBitmap,
						300, 300);
				ImageTools.savePhotoToSDCard(smallBitmap, path, "thumb_" + name,
						50);

				smallBitmap.recycle();
				newBitmap.recycle();

				attachment.setName(name);

				attachment.setUrl(path + name);
				attachment.setUrlPre(path + "thumb_" + name);

				return attachment;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Takes the picker result like the first getAlbus but returns an AttachmentEntity like the
	 * path overload. It queries only the DATA column and returns null when the URI or the cursor
	 * is null.
	 */
	public AttachmentEntity getAlbuEntity(Context context, Intent data) {
		AttachmentEntity attachment = new AttachmentEntity();
		ContentResolver resolver = context.getContentResolver();
		Uri originalUri = data.getData();
		if (originalUri != null) {
			// 取得contentprovider需要查询媒体数据库字段
			String[] imgs = { MediaStore.Images.Media.DATA };
			// 获得contentprovider里的Cursor数据游标
			Cursor cursor = resolver.query(originalUri, imgs, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				String selectedPath = cursor.getString(column_index);
				try {
					if (!new File(selectedPath).exists()) {
						return null;
					}
					Bitmap bitmap = revitionImageSize(selectedPath, 1000);

					if (bitmap != null) {
						float be = bitmap.getWidth() / 800.0f;
						Bitmap newBitmap = ImageTools.zoomBitmap(bitmap,
								bitmap.getWidth() / be, bitmap.getHeight() / be,
								0);

						if (bitmap != newBitmap) {
							bitmap.recycle();
						}
						ImageTools
								.savePhotoToSDCard(newBitmap, path, name, 90);
						// 保存缩略图
						Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(
								newBitmap, 300, 300);
						ImageTools.savePhotoToSDCard(smallBitmap, path, "thumb_"
								+ name, 50);

						smallBitmap.recycle();
						newBitmap.recycle();

						attachment.setName(name);

						attachment.setUrl(path + name);
						attachment.setUrlPre(path + "thumb_" + name);

						return attachment;
					}
				} catch (Exception e) {
					// Any exception while reading or saving, such as a path the app may not read,
					// shows a toast about missing permission before returning null.
					ActivityUtil.showToast(context, "无权限访问选定的图片");
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
