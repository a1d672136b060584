/*
 * A GridView that measures its height against a very large AT_MOST limit, so it sizes itself to
 * show every row rather than scrolling.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class OnMeasureGridView extends GridView {

	private static final String TAG = OnMeasureGridView.class.getSimpleName();

	public OnMeasureGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnMeasureGridView(Context context) {
		super(context);
	}

	/**
	 * The size is shifted right by two because a measure spec keeps its mode in the top two bits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 用很大的 AT_MOST 高度测量，使网格展开显示全部条目
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
