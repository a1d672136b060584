/*
 * A ScrollView whose onTouchEvent always returns false, so touch events reaching it never drive
 * its own scrolling.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ConsultingScrollView extends ScrollView {
	public ConsultingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
