/*
 * Draws a grey full ring, then a coloured arc that starts at the top and sweeps clockwise in
 * proportion to progress, then optionally the percentage in the centre. Each setter calls
 * invalidate, so every change redraws the view.
 */
package com.pridenix.meilixiaoyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（0-100），可在中间显示百分比
 */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int roundProgressColor = Color.RED;
	private boolean textIsDisplayable = true;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextIsDisplayable(boolean textIsDisplayable) {
		this.textIsDisplayable = textIsDisplayable;
		invalidate();
	}

	public void setRoundProgressColor(int roundProgressColor) {
		this.roundProgressColor = roundProgressColor;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = 6;
		// Inset by the stroke width so the ring is not clipped at the edges; a non-square view
		// draws an ellipse.
		RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(roundProgressColor);
		// Dividing by 100f avoids integer truncation: progress 25 gives a 90-degree sweep.
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
		if (textIsDisplayable) {
			paint.setStyle(Paint.Style.FILL);
			// Text size is a quarter of the view height, so the label scales with the view.
			paint.setTextSize(getHeight() / 4f);
			String text = progress + "%";
			// Subtracting ascent and descent centres the baseline vertically, and measureText
			// centres the label horizontally.
			canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
		}
	}
}
