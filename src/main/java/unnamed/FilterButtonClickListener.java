/*
 * Toggles the filter popup of SecondLevelListFragment, choosing show or hide from the fragment's
 * popupShowing flag.
 */
package unnamed;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {
	final SecondLevelListFragment fragment;

	FilterButtonClickListener(SecondLevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.popupShowing) {
			fragment.showPopup();
		} else {
			fragment.hidePopup();
		}
	}
}
