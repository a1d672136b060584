/*
 * Turns a long enough left swipe over a row into an opened notification and remembers that row,
 * closing the previously opened one first. Item clicks become onClickFrontView. Opening and
 * closing only notify the listener; this class moves no row views itself.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.pulltorefresh.widget.XListView;

import unnamed.SwipeItemEventListener;

/**
 * 可左滑打开条目的下拉刷新列表（我的帖子、我的商家）：点击条目回调onClickFrontView，
 * 向左滑动条目回调onOpened，closeOpenedItems关闭已打开的条目并回调onClosed
 */
public class XSwipeListView extends XListView {

	private SwipeItemEventListener swipeListener;
	private int openedPosition = -1;
	private float downX;
	private float downY;

	public XSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (swipeListener != null) {
					swipeListener.onClickFrontView(position);
				}
			}
		});
	}

	public void setSwipeListViewListener(SwipeItemEventListener listener) {
		swipeListener = listener;
	}

	public void closeOpenedItems() {
		if (openedPosition != -1 && swipeListener != null) {
			swipeListener.onClosed(openedPosition, false);
		}
		// The position is reset even when no listener is set, so a later swipe does not report a
		// stale close.
		openedPosition = -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			int position = pointToPosition((int) downX, (int) downY);
			// A swipe must go left by more than a quarter of the width, be more than twice its
			// vertical travel, and start on a row. For width 720, dx -200 and dy 50 pass, since
			// 200 > 180 and 200 > 100. Returning early keeps the release from reaching the list as
			// a click.
			if (dx < -getWidth() / 4 && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)
					&& position != INVALID_POSITION && swipeListener != null) {
				closeOpenedItems();
				openedPosition = position;
				swipeListener.onOpened(position, false);
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}
}
