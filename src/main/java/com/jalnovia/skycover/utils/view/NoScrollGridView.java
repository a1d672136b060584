/*
 * Makes the GridView measure as tall as all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 以最大可用高度测量，使全部子项展开显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		// 重新调用一次onMeasure，measureSpec是调整后的
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
