/*
 * When the view is dragged past the top or bottom, moves its single child with translationY at
 * half the finger's travel. On release or cancel, the child animates back to 0 over 200ms.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 到顶或到底后继续拖动时内容随手指移动，松开后回弹
 */
public class ReboundScrollView extends ScrollView {

	private float lastY = -1;

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (content != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				float y = ev.getY();
				if (lastY != -1) {
					float delta = (y - lastY) / 2;
					boolean atTop = getScrollY() == 0 && delta > 0;
					boolean atBottom = getScrollY() >= content.getHeight() - getHeight() && delta < 0;
					// Once displaced, the child keeps following the finger in both directions, and
					// the move is consumed so the ScrollView does not scroll meanwhile, e.g.
					// dragging 40px down at the top shifts the child 20px.
					if (atTop || atBottom || content.getTranslationY() != 0) {
						content.setTranslationY(content.getTranslationY() + delta);
						lastY = y;
						return true;
					}
				}
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				content.animate().translationY(0).setDuration(200).start();
				break;
			default:
				lastY = ev.getY();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
