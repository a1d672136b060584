/*
 * Touch filter for the grid. Returning true on ACTION_MOVE consumes drag events so the grid never
 * scrolls by itself, while down and up events still pass through.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * 热门分类表格放在 ScrollView 里且全部展开，拖动时由外层滚动，表格自己不滚
 */
public class GridTouchListener implements View.OnTouchListener {

	final ConvenienceFragment fragment;

	public GridTouchListener(ConvenienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only moves are consumed; taps still reach the item click listener.
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
