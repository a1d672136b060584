/*
 * Offers each vertical move on the shop home page to a ToScrollYListener before XListView handles
 * it. overLastY is called while the last row is visible, and if toScrollY returns true the move is
 * consumed. Without a listener the list behaves exactly like XListView.
 */
package com.jalnovia.skycover.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 店铺首页的下拉刷新列表：滑动时先问ToScrollYListener是否由页面接管（收起/展开顶部栏）
 */
public class XShopHomeListView extends XListView {

	private ToScrollYListener scrollYListener;
	/**
	 * Kept apart from XListView's own lastY; -1 means no previous move is known.
	 */
	private float lastY = -1;

	public XShopHomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setToScrollYListener(ToScrollYListener listener) {
		scrollYListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollYListener != null) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE && lastY != -1) {
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// overLastY gets the move delta and the local touch point, all cut to int; its
				// return value is ignored.
				if (getLastVisiblePosition() == getCount() - 1) {
					scrollYListener.overLastY((int) deltaY, (int) ev.getX(), (int) ev.getY());
				}
				if (scrollYListener.toScrollY(deltaY)) {
					return true;
				}
			} else {
				// Any event other than a tracked move records its raw Y as the new start; only
				// ACTION_UP clears it, while a CANCEL stores its position.
				lastY = ev.getAction() == MotionEvent.ACTION_UP ? -1 : ev.getRawY();
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 列表滑动时通知页面：toScrollY返回true表示本次滑动由页面处理；overLastY在已到底部时调用
	 */
	public interface ToScrollYListener {
		boolean toScrollY(float scrollY);

		boolean overLastY(int v, int x, int y);
	}
}
