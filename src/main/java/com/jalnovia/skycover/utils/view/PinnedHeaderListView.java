/*
 * Draws an extra header view over the rows, positioned by configureHeaderView. The list's owner
 * must call that method with the first visible position as the list scrolls, because nothing in
 * this class calls it.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题固定在顶部的ListView：滚动时由适配器（PinnedHeaderAdapter）决定固定标题的状态和内容
 */
public class PinnedHeaderListView extends ListView {

	private View headerView;
	private boolean headerVisible;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按第一个可见位置更新固定标题：0隐藏，1显示，2被下一组标题顶上去
	 */
	public void configureHeaderView(int position) {
		ListAdapter adapter = getAdapter();
		if (!(adapter instanceof PinnedHeaderAdapter) || adapter.getCount() == 0) {
			return;
		}
		// The header is built once from row 0 and measured at the list's width at that moment,
		// with unrestricted height; later calls reuse it.
		if (headerView == null) {
			// 固定标题用第一行（组开头，带组标题）的视图
			headerView = adapter.getView(0, null, this);
			headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
		int state = pinned.getPinnedHeaderState(position);
		headerVisible = state != 0;
		if (headerVisible) {
			int top = 0;
			View first = getChildAt(0);
			// State 2 pushes the header up by the amount the first row's bottom is above the
			// header's height, e.g. header 60 and bottom 40 give top -20.
			if (state == 2 && first != null && first.getBottom() < headerView.getHeight()) {
				top = first.getBottom() - headerView.getHeight();
			}
			pinned.configurePinnedHeader(headerView, position, 255);
			headerView.layout(0, top, headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(android.graphics.Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			// The header is drawn after the rows so that it covers them.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	/**
	 * 提供固定标题的适配器
	 */
	public interface PinnedHeaderAdapter {
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}
}
