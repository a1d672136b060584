/*
 * ImageButton that slides down out of view and back with a 200 ms translation animation. listenTo
 * installs a scroll listener on an XListView that hides the button when the first visible item
 * index grows and shows it when the index shrinks.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

import com.jalnovia.skycover.pulltorefresh.widget.XListView;

/**
 * 悬浮按钮：hide(true)滑出屏幕底部，hide(false)滑回；listenTo让它随列表下滑隐藏、上滑显示
 */
public class FloatingActionButton extends ImageButton {

	private boolean hidden = false;

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hide(boolean hide) {
		// Repeated calls with the same state return early, so an animation already in progress is
		// not restarted.
		if (hidden == hide) {
			return;
		}
		hidden = hide;
		int margin = getLayoutParams() instanceof ViewGroup.MarginLayoutParams
				? ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin : 0;
		// Moves the button down by its height plus its bottom margin, so a 56px button with a 16px
		// margin moves 72px.
		int offset = hide ? getHeight() + margin : 0;
		animate().translationY(offset).setDuration(200).start();
	}

	/**
	 * 列表向下滚动（看后面的条目）时隐藏，向上时显示
	 */
	public void listenTo(XListView listView) {
		// This uses the XListView's single outside listener slot, so a later setOnScrollListener
		// call on that list replaces it.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastFirst = 0;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem != lastFirst) {
					hide(firstVisibleItem > lastFirst);
					lastFirst = firstVisibleItem;
				}
			}
		});
	}
}
