/*
 * TextView that draws its text rotated 45 degrees about its centre. Only drawing is rotated, so
 * its measured bounds and touch area stay axis-aligned.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 斜着显示的角标文字（礼品类型），绕中心旋转45度
 */
public class RotateTextView extends TextView {

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
