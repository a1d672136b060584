/*
 * ExpandableListView with a pull-down header and a tap-to-load footer, both built in code.
 * onTouchEvent grows the header while the first row is visible and the finger moves down. On
 * release it either starts a refresh at refreshHeight or collapses the header, and tapping the
 * footer starts a load. The refreshing and loading flags block repeats until the caller calls
 * stopRefresh or stopLoadMore.
 */
package com.jalnovia.skycover.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * 下拉刷新、点击底部加载更多的ExpandableListView（常见问题列表），头部和底部在代码中创建
 */
public class XExpandListView extends ExpandableListView {

	private IXListViewListener listener;
	private TextView headerView;
	private TextView footerView;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;
	/**
	 * -1 means no gesture is being tracked; moves are ignored until ACTION_DOWN records a starting
	 * point.
	 */
	private float lastY = -1;
	/**
	 * The release threshold in pixels is 60dp times the screen density, for example 120px at
	 * density 2; the footer's vertical padding is a fifth of this value.
	 */
	private int refreshHeight;

	public XExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Added as a non-selectable header of zero height, so it stays invisible until a pull
		// grows it.
		addHeaderView(headerView, null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, refreshHeight / 5, 0, refreshHeight / 5);
		footerView.setText("查看更多");
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A load needs loading enabled, no load in progress and a listener; the loading
				// flag stays set until stopLoadMore.
				if (pullLoadEnable && !loading && listener != null) {
					loading = true;
					footerView.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
		addFooterView(footerView, null, false);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText("查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int height = headerView.getLayoutParams().height;
		if (ev.getAction() == MotionEvent.ACTION_MOVE && lastY != -1) {
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				// The header grows by 1/1.8 of the finger travel, so a 90px drag adds 50px; upward
				// moves shrink it while it is open.
				setHeaderHeight((int) (height + deltaY / 1.8f));
				// A copy of the event sent as ACTION_CANCEL ends the list's own scroll and press
				// handling, and returning true keeps this move from scrolling the list.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			lastY = -1;
			// A release past the threshold holds the header at exactly refreshHeight while
			// refreshing; a shorter pull, or a full pull with no listener, snaps it back to zero.
			if (!refreshing && height >= refreshHeight && listener != null) {
				refreshing = true;
				setHeaderHeight(refreshHeight);
				listener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
		// Negative heights from an upward drag are clamped to zero, and the text is then chosen
		// from the refreshing flag and the new height.
		lp.height = Math.max(height, 0);
		headerView.setLayoutParams(lp);
		headerView.setText(refreshing ? "正在刷新..." : lp.height >= refreshHeight ? "松开刷新数据" : "下拉刷新");
	}

	/**
	 * 刷新和加载更多的回调，与XListView的相同
	 */
	public interface IXListViewListener extends XListView.IXListViewListener {
	}
}
