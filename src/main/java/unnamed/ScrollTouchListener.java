/*
 * Set on a scrolling view, the first finger down of each gesture hides the keyboard through
 * InputMethodManager.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touching the page below the search bar hides the soft keyboard; the touch still scrolls the
 * page.
 */
class ScrollTouchListener implements View.OnTouchListener {
	final ConvenienceFragment fragment;

	ScrollTouchListener(ConvenienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		// Returning false leaves the event unconsumed, so the view's own scrolling still handles
		// it.
		return false;
	}
}
