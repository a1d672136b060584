/*
 * ListView that measures its full content height so it can sit inside a ScrollView. It passes on
 * an AT_MOST height spec with a very large size, so the list sizes itself to all its rows instead
 * of scrolling.
 */
package com.jalnovia.skycover.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、按内容全部展开的ListView，放在ScrollView里使用
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting MAX_VALUE right by two keeps the size within the bits a MeasureSpec reserves
		// for size; its top two bits hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
