/*
 * Opens the host's sliding menu on a tap; the fragment must be attached to a
 * LinliquanListActivity, or the cast throws.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.LinliquanListActivity;

class MenuButtonClickListener implements View.OnClickListener {
	final SecondLevelListFragment fragment;

	MenuButtonClickListener(SecondLevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((LinliquanListActivity) fragment.getActivity()).getSlidingMenu()
				.showMenu();
	}
}
