/*
 * Pull-to-refresh ListView whose touch handling drives two features. Dragging down at the top
 * grows a header that calls onRefresh when released past refreshHeight. Dragging up at the bottom
 * adds up pullUp, which calls onLoadMore past 40dp; tapping the footer also starts a load. The
 * refreshing and loading flags hold until the caller's stopRefresh or stopLoadMore. The list
 * registers itself as its own scroll listener and forwards each callback to any listener set from
 * outside.
 */
package com.jalnovia.skycover.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。头部（下拉刷新）是第一个header，底部（查看更多）是最后一个footer，
 * 二者都在代码中创建。刷新和加载通过IXListViewListener回调，完成后由调用者stopRefresh/stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉超过这个高度（dp）松开即刷新 */
	private static final int REFRESH_HEIGHT_DP = 60;
	/** 在底部上拉超过这个距离（dp）松开即加载更多 */
	private static final int LOAD_MORE_PULL_DP = 40;

	private IXListViewListener listener;
	/**
	 * The outside scroll listener; the list stays registered with the superclass and passes every
	 * callback on to this one.
	 */
	private OnScrollListener scrollListener;
	private TextView headerView;
	private TextView footerView;
	/**
	 * Last-update text shown on a second header line; when null, the header shows only the state
	 * line.
	 */
	private String refreshTime;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;
	/**
	 * Raw Y of the previous touch event, or -1 after a release or cancel.
	 */
	private float lastY = -1;
	/**
	 * Upward finger travel in pixels, added up while the last row is visible and reset on every
	 * down and release.
	 */
	private float pullUp = 0;
	/**
	 * The threshold in pixels is 60dp times density, for example 180px at density 3.
	 */
	private int refreshHeight;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		refreshHeight = (int) (REFRESH_HEIGHT_DP * density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * density);
		footerView.setPadding(0, padding, 0, padding);
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		// The footer starts at height zero and GONE, so it takes no space until
		// setPullLoadEnable(true).
		setFooterVisible(false);
		// Registered through super because the overridden setOnScrollListener only stores an
		// outside listener.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Changing the setting also clears any load in progress and resets the footer text.
		loading = false;
		setFooterVisible(enable);
		footerView.setText("查看更多");
	}

	/**
	 * 头部显示的最近更新时间
	 */
	public void setRefreshTime(String time) {
		refreshTime = time;
		updateHeaderText();
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText("查看更多");
	}

	/**
	 * 外部设置的滚动监听也会收到回调
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header grows only when refresh is enabled, no refresh is running, and the first
			// position (the header) is visible, with the header already open or the finger moving
			// down.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight() > 0 || deltaY > 0)) {
				// The header grows by 1/1.8 of the move, so a 36px drag down adds 20px.
				setHeaderHeight((int) (headerHeight() + deltaY / 1.8f));
				// Sending a copy as ACTION_CANCEL stops the list's own scrolling and press state,
				// and returning true keeps this move from scrolling the list.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			// getCount includes the header and footer, so this checks that the footer's position
			// is on screen; only upward moves, which have a negative deltaY, add to pullUp.
			if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				pullUp -= deltaY;
			}
			break;
		// Every other action value, including UP and CANCEL, ends the gesture.
		default:
			lastY = -1;
			// On release, an open header starts a refresh at or past refreshHeight and otherwise
			// collapses.
			if (!refreshing && headerHeight() > 0) {
				if (headerHeight() >= refreshHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			// At density 2 the threshold is 80px, so a 100px upward drag at the bottom calls
			// startLoadMore, which still ignores it if loading is disabled or already running.
			if (pullUp > LOAD_MORE_PULL_DP * getResources().getDisplayMetrics().density) {
				startLoadMore();
			}
			pullUp = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		// Setting the flag before resizing makes the header show the refreshing text at
		// refreshHeight, and the flag blocks further drags until stopRefresh.
		refreshing = true;
		setHeaderHeight(refreshHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Stops a second load while one is running, and any load while loading is disabled,
		// whether it comes from a footer tap or from pulling up.
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int headerHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
		lp.height = Math.max(height, 0);
		headerView.setLayoutParams(lp);
		updateHeaderText();
	}

	private void updateHeaderText() {
		// The refreshing state takes priority; otherwise the text says whether releasing now would
		// start a refresh.
		String state = refreshing ? "正在刷新..." : headerHeight() >= refreshHeight ? "松开刷新数据" : "下拉刷新";
		headerView.setText(refreshTime == null ? state : state + "\n最近更新：" + refreshTime);
	}

	private void setFooterVisible(boolean visible) {
		// The footer keeps its own LayoutParams: the list marks its header/footer view type on them.
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) footerView.getLayoutParams();
		lp.height = visible ? AbsListView.LayoutParams.WRAP_CONTENT : 0;
		footerView.setLayoutParams(lp);
		// Height zero together with GONE removes the footer's space; WRAP_CONTENT lets it size to
		// its text and padding when shown.
		footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
