/*
 * Horizontal ProgressBar that draws its percentage over the bar after the normal drawing,
 * right-aligned 8 px from the edge and vertically centred.
 */
package com.pridenix.meilixiaoyuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 在进度条上显示百分比文字
 */
public class TextProgressBar extends ProgressBar {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(28);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer arithmetic truncates, so progress 1 of 3 shows 33%; Math.max keeps a max of 0
		// from dividing by zero.
		String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
		canvas.drawText(text, getWidth() - paint.measureText(text) - 8, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
	}
}
