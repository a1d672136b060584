/*
 * Keeps the text on one line. After each layout it shrinks the paint size in 1px steps, starting
 * from the size read at construction, until the text fits the padded width or the size reaches
 * 8px.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字过长时缩小字号，使一行放得下
 */
public class FontFittingTextView extends TextView {

	private float maxTextSize;

	public FontFittingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
		setSingleLine();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int available = getWidth() - getPaddingLeft() - getPaddingRight();
		if (available <= 0) {
			return;
		}
		float size = maxTextSize;
		getPaint().setTextSize(size);
		while (size > 8 && getPaint().measureText(getText().toString()) > available) {
			size -= 1;
			getPaint().setTextSize(size);
		}
		// setTextSize requests a new layout, so it is called only when the fitted size differs;
		// this avoids a needless extra layout pass.
		if (size != getTextSize()) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
}
