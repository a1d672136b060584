package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	private GestureDetector mGestureDetector;
	View.OnTouchListener mGestureListener;
	boolean canScroll = true;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector(this));
	}

	// Return false if we're scrolling in the x direction
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// ACTION_DOWN starts and ACTION_UP ends a gesture; both reset the direction lock.
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_DOWN) {
			canScroll = true;
		}
		// Intercepts only when ScrollView wants to and the detector has judged the gesture
		// vertical; horizontal drags stay with the children.
		if((super.onInterceptTouchEvent(ev))&& (mGestureDetector.onTouchEvent(ev))){
			return true;
		}
		return false;
		
	}

	static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

		private final CustomScrollView scrollView;

		YScrollDetector(final CustomScrollView scrollView) {
			super();
			this.scrollView = scrollView;
		}

		@Override
		public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
				final float distanceX, final float distanceY) {
			// The first onScroll of a gesture fixes its direction, and equal distances count as
			// vertical. Once horizontal, canScroll stays false until ACTION_UP or the next ACTION_DOWN.
			if (scrollView.canScroll) {
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					scrollView.canScroll = true;
				} else {
					scrollView.canScroll = false;
				}
			}
			return scrollView.canScroll;
		}

	}

}
