/*
 * Scans QR codes from the live camera preview, then replaces the screen with a result view.
 * onCreate registers the activity as the preview surface's callback, and surfaceCreated opens the
 * camera and sends every preview frame to onPreviewFrame. Each frame is decoded in full, and
 * frames without a code are skipped. The first decoded text is kept in result, the camera is
 * closed, and one of two result layouts is shown; onClick then opens that text in a browser or
 * copies it. closeCamera is shared by surfaceDestroyed, onPause and the decode path, and does
 * nothing once camera is null.
 */
package com.dradatro;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.qrlibrary.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫一扫：从相机的预览帧中识别二维码，网址显示在网址结果页(可用浏览器打开)，其他内容显示在文字结果页(可复制)
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {
	/**
	 * Null whenever the camera is not open; closeCamera relies on this so the camera is released
	 * at most once.
	 */
	private Camera camera;
	/**
	 * Last decoded text, read by onClick after the result layout has replaced the preview.
	 */
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_scan);
		((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Any failure while opening or starting the preview ends the activity with a toast, since
		// there is nothing to scan without a camera.
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		closeCamera();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Only the luminance plane at the start of the preview buffer is read, cropped to the full
		// preview size, so the whole frame is searched.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return; // 这一帧中没有二维码，等下一帧
		}
		// The camera is closed before the layout changes, so no later frame arrives to overwrite
		// result or rebuild the view.
		closeCamera();
		boolean url = result.matches("(?i)^https?://.*");
		setContentView(url ? R.layout.activity_qr_url_result : R.layout.activity_qr_str_result);
		((TextView) findViewById(url ? R.id.result_content : R.id.result_text)).setText(result);
		findViewById(url ? R.id.open_browser : R.id.copy_text_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.open_browser) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
		} else {
			((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("qr", result));
			Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		closeCamera();
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
