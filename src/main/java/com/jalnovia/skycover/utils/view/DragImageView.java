/*
 * ImageView that handles its own touches. A ScaleGestureDetector scales it between 1× and 3×, and
 * single-finger moves pan it by translation. Panning is bounded by how far the scaled view
 * overflows screenW and screenH, which callers set through setScreen_W and setScreen_H. The method
 * always returns true, so the view receives the whole gesture.
 */
package com.jalnovia.skycover.utils.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的大图（优惠详情），拖动范围不超出屏幕宽高
 */
public class DragImageView extends ImageView {

	private int screenW;
	private int screenH;
	private Activity mActivity;
	private float lastX;
	private float lastY;
	private final ScaleGestureDetector scaleDetector;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The X scale drives both axes and is clamped to the range 1 to 3; for example,
				// 2.5 times a factor of 1.5 gives 3.
				float scale = Math.max(1f, Math.min(3f, getScaleX() * detector.getScaleFactor()));
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	public void setScreen_W(int screenW) {
		this.screenW = screenW;
	}

	public void setScreen_H(int screenH) {
		this.screenH = screenH;
	}

	public void setmActivity(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				// Scaling is about the centre, so each side allows half the overflow: a 1000px
				// view at 2× on a 1080px screen may move 460px either way.
				float maxX = Math.max(0, (getWidth() * getScaleX() - screenW) / 2);
				float maxY = Math.max(0, (getHeight() * getScaleY() - screenH) / 2);
				setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + event.getRawX() - lastX)));
				setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + event.getRawY() - lastY)));
			}
			// The last position is updated even during a pinch, so the first single-finger move
			// afterwards does not jump.
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		default:
			break;
		}
		// Returning true consumes every event, which keeps the rest of the gesture coming to this
		// view.
		return true;
	}
}
