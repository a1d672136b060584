/*
 * Paints a grey rectangle over the whole view, then a blue one from the left edge whose width is
 * the view width times progress.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 矩形进度条，进度为0到1（抄表任务完成比例）
 */
public class RectProgress extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float progress;

	public RectProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(float progress) {
		// Progress is clamped to 0..1, e.g. 1.3 draws full and -0.2 draws empty; at width 300, a
		// progress of 0.4 fills 120px.
		this.progress = Math.max(0, Math.min(1, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.parseColor("#e5e5e5"));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.parseColor("#0081cb"));
		canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
	}
}
