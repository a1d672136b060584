/*
 * Draws the 28 index labels in equal rows down its height and maps touches to a row, reporting a
 * label each time the finger enters a new row. A translucent background shows while touched;
 * release or cancel clears it and forgets the row, so tapping the same label again reports it
 * again.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条（&定位、#热门、A-Z），触摸时回调当前字母
 */
public class MyLetterListView extends View {

	private static final String[] LETTERS = { "&", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int choose = -1;

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#5a5a5a"));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// Each baseline sits a quarter row above the row's bottom, e.g. height 560 gives 20px
			// rows and puts the first label at y 15.
			canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * (i + 1) - singleHeight / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The row is the touch's fraction of the height, truncated, e.g. y 100 of 560 gives 5,
		// which is D. Rows outside 0..27, from drags past the ends, are ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			setBackgroundColor(Color.TRANSPARENT);
		} else if (index != choose && index >= 0 && index < LETTERS.length) {
			choose = index;
			setBackgroundColor(Color.parseColor("#40000000"));
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		// Always returns true so that the moves and the release keep coming to this view.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
