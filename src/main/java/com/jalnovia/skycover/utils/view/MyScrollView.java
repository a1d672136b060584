/*
 * Reports the vertical scroll position to an OnScrollListener, both during touch and while the
 * view keeps moving after the finger lifts. ACTION_UP starts a handler loop that polls getScrollY
 * every 5 ms and stops once the position holds still.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	OnScrollListener onScrollListener;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	int lastScrollY;
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			int scrollY = getScrollY();

			// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				// The loop ends when two polls match. For example, 300, 340, 340 stops at the
				// third poll, which still reports 340 to the listener.
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (onScrollListener != null) {
				onScrollListener.onScroll(scrollY);
			}

		};
	};

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

	/**
	 * 设置滚动接口
	 * 
	 * @param onScrollListener
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null) {
			lastScrollY = getScrollY();
			onScrollListener.onScroll(lastScrollY);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
			break;

		default:
			break;
		}

		return super.onTouchEvent(ev);
	}

}
