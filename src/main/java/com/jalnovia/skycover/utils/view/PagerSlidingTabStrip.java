/*
 * Fills a LinearLayout inside the scroll view with one equal-weight TextView tab per adapter page
 * and makes the strip the pager's page-change listener. currentPosition is set from the pager on
 * setup and on each selection, and it drives both the tab colours and the 2dp indicator under the
 * current tab. All three page callbacks are passed on to delegatePageListener, so outside
 * listeners must be set on the strip, not on the pager.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签（取adapter的getPageTitle），当前页标签下画指示线，点标签切换页面。
 * 页面切换事件转给delegatePageListener。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private static final int SELECTED_COLOR = Color.parseColor("#0081cb");
	private static final int NORMAL_COLOR = Color.parseColor("#5a5a5a");
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private ViewPager pager;
	public int currentPosition = 0;
	public ViewPager.OnPageChangeListener delegatePageListener;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// Lets onDraw run so the indicator is painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(SELECTED_COLOR);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener already set on the pager. The adapter must already be set,
		// because its count and titles are read here, and calling this again rebuilds all the
		// tabs.
		pager.setOnPageChangeListener(this);
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 splits the container evenly, and fillViewport stretches the
			// container to at least the strip's width, e.g. 4 tabs on 720px get 180px each.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		currentPosition = pager.getCurrentItem();
		updateTabs();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This is null when there are no tabs or the position is past them; in that case no
		// indicator is drawn.
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab != null) {
			int height = (int) (2 * getResources().getDisplayMetrics().density);
			canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (delegatePageListener != null) {
			delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		updateTabs();
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Scrolls so the selected tab's left edge lines up with the strip's left edge, as far
			// as the scroll range allows. The indicator jumps here; it does not follow
			// onPageScrolled.
			smoothScrollTo(tab.getLeft(), 0);
		}
		if (delegatePageListener != null) {
			delegatePageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (delegatePageListener != null) {
			delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	private void updateTabs() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? SELECTED_COLOR : NORMAL_COLOR);
		}
		// Redraws the strip so the indicator moves to currentPosition.
		invalidate();
	}
}
