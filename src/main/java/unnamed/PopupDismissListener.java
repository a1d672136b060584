/*
 * Runs the fragment's hide path whenever the filter popup is dismissed, outside touches included.
 */
package unnamed;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SecondLevelListFragment fragment;

	PopupDismissListener(SecondLevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.hidePopup();
	}
}
