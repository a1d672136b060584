/*
 * Closes the emoji panel on the reply screen when the view is touched, clearing panelShown and
 * swapping the collapse icon for the expand icon.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.skycover.activity.ReplyActivity;

//触摸监听器
public class ReplyTouchListener implements View.OnTouchListener {
	final ReplyActivity activity;

	public ReplyTouchListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.panelShown = false;
		activity.panelView.setVisibility(View.GONE);
		activity.expandIcon.setVisibility(View.VISIBLE);
		activity.collapseIcon.setVisibility(View.GONE);
		// Returning false lets the view still handle the touch itself.
		return false;
	}
}
