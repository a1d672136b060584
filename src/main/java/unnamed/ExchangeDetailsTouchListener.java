/*
 * While a finger drags over the watched view, this calls the comment button's hide with true, and
 * with false when the finger lifts. Returning false leaves every event to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.jalnovia.skycover.activity.ExchangesDetailsActivity;

public class ExchangeDetailsTouchListener implements OnTouchListener {
	final ExchangesDetailsActivity activity;

	public ExchangeDetailsTouchListener(final ExchangesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {// 滑动时，隐藏
			ExchangesDetailsActivity.getCommentFab(activity).hide(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			ExchangesDetailsActivity.getCommentFab(activity).hide(false);
		}
		return false;
	}

}
