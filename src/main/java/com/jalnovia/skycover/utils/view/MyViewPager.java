/*
 * Asks every ancestor not to intercept touches from the first event until release or cancel, so
 * horizontal swipes reach the pager instead of a scrolling parent.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在可滚动的父视图（列表、ScrollView）中的轮播ViewPager：触摸时不让父视图拦截横向滑动
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		getParent().requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
				&& ev.getAction() != MotionEvent.ACTION_CANCEL);
		return super.dispatchTouchEvent(ev);
	}
}
