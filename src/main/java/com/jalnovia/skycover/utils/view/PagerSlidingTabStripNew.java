/*
 * Behaves exactly like PagerSlidingTabStrip; the constructor only forwards the context and
 * attributes.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 房间列表（验房）的标签栏
 */
public class PagerSlidingTabStripNew extends PagerSlidingTabStrip {

	public PagerSlidingTabStripNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
