/*
 * Shows its image cropped to a circle with a red ring around it, and measures itself as a square.
 * On the first draw after an image is set, it builds an offscreen ARGB bitmap: it fills a circle,
 * draws the source through SRC_IN so only the pixels inside the circle remain, then strokes the
 * ring. The result is kept in mBitmap and reused on later draws. Each setImage override clears
 * that cache and resets the shared paint, so the next draw builds it again.
 */
package com.pridenix.meilixiaoyuan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
	
	private Paint mPaint;
	private PorterDuffXfermode mXfermode;
	private Rect mRect;
	/**
	 * Holds the composed circular image. When null, the next onDraw builds it again.
	 */
	private Bitmap mBitmap;
	private Canvas mCanvas;//这里需要一个临时画布

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * 初始化画笔/Xfermode
	 */
	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//属性是抗锯齿
		
		// SRC_IN keeps source pixels only where the destination, the filled circle, is already
		// opaque.
		mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Side of the square is the smaller measured dimension, so a 200x300 measure becomes
		// 200x200.
		int len = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(len, len);
	}

	@Override
	public void setImageResource(int resId) {
		// onDraw leaves the paint red, in stroke style and without xfermode, so it must be reset
		// to a plain anti-aliased fill before the next composition.
		mRect = null;//必须把这些清空,源图不然它会不更新重入绘制了
		mBitmap = null;
		mPaint.reset();
		mPaint.setAntiAlias(true);
		super.setImageResource(resId);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		mRect = null;
		mBitmap = null;
		mPaint.reset();
		mPaint.setAntiAlias(true);
		super.setImageBitmap(bm);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		mRect = null;
		mBitmap = null;
		// ImageView's constructor can call this for a src attribute before init() assigns mPaint.
		if(mPaint != null){
			mPaint.reset();
			mPaint.setAntiAlias(true);
		}
		super.setImageDrawable(drawable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable d = getDrawable();
		// Bitmap.createBitmap rejects a zero width or height, so images with no intrinsic size are
		// not drawn.
		if(d == null || d.getMinimumWidth() == 0 || d.getMinimumHeight() == 0){
			return;
		}
		Bitmap bm = drawable2Bitmap(d);
		if(null == bm){
			return;
		}
		if(null == mBitmap){
			//首次进入到此，开始初始化目标图大小
			mBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
			
			// For a 200x300 view, len is 200, the centre is (0+100, 50+100) = (100, 150) and the
			// radius is 100.
			int len = Math.min(getMeasuredWidth(), getMeasuredHeight());
			mCanvas.drawCircle((getMeasuredWidth() - len) / 2 + len / 2,
					(getMeasuredHeight() - len) / 2 + len / 2, len / 2, mPaint);
			// The xfermode is set only after the circle is drawn, so the circle acts as the
			// destination mask.
			mPaint.setXfermode(mXfermode);
			
			//开始绘制源图
			if(bm.getWidth() > len && bm.getHeight() > len){
				// A source larger than the square in both dimensions is scaled into the centred
				// square, e.g. (0, 50, 200, 250) for a 200x300 view. Otherwise it is drawn
				// unscaled at the origin.
				if(mRect == null){
					mRect = new Rect( (getMeasuredWidth() - len) / 2, (getMeasuredHeight() - len) / 2, 
							(getMeasuredWidth() - len) / 2 + len, (getMeasuredHeight() - len) / 2 + len);
				}
				mCanvas.drawBitmap(bm, null, mRect, mPaint);
			} else {
				mCanvas.drawBitmap(bm, 0, 0, mPaint);
			}
			// Clearing the xfermode lets the ring draw normally. A radius of len/2 - 1 with a
			// stroke width of 2 keeps the ring inside the circle.
			mPaint.setXfermode(null);
			//为圆外层环加色
			mPaint.setColor(Color.parseColor("#EF3042"));
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(2);
			mCanvas.drawCircle((getMeasuredWidth() - len) / 2 + len / 2,
					(getMeasuredHeight() - len) / 2 + len / 2, len / 2 - 1, mPaint);
		}
		canvas.drawBitmap(mBitmap, 0, 0, null);
	}

	/**
	 * 将一个drawable对象转化为Bitmap
	 * @param drawable
	 * @return
	 */
	Bitmap drawable2Bitmap(Drawable drawable) {
		Bitmap bm;
		// A BitmapDrawable gives its own bitmap. Any other drawable is rendered into a new bitmap
		// at its minimum size.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) drawable;
			bm = bd.getBitmap();
		} else {
			bm = Bitmap.createBitmap(drawable.getMinimumWidth(),
					drawable.getMinimumHeight(), Bitmap.Config.ARGB_8888);
			Canvas cs = new Canvas(bm);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			drawable.draw(cs);
		}
		return bm;
	}

}
