/*
 * Reacts to touches on a view in the auction detail screen by calling hide on the activity's
 * comment button: hide(true) on each move event and hide(false) on release. Returning false leaves
 * every touch for the view to handle.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.skycover.activity.IntegralAuctionDetailActivity;

public class AuctionTouchListener implements View.OnTouchListener {

	private IntegralAuctionDetailActivity activity;

	public AuctionTouchListener(IntegralAuctionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			IntegralAuctionDetailActivity.getCommentFab(activity).hide(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			IntegralAuctionDetailActivity.getCommentFab(activity).hide(false);
		}
		return false;
	}
}
