/*
 * Handles a tap on a list row: it stores the row's type info on the fragment, then requests that
 * row's circle detail, whose 1023 response opens the detail screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final SecondLevelListFragment fragment;

	ListItemClickListener(SecondLevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.statusEnum = LoadingType.LOADING_DATA;
		// Rows are looked up by the id argument, not by position, so the adapter's item ids must
		// equal indexes into items.
		fragment.selectedTypeInfo = fragment.items.get((int) id)
				.getTypeInfo();
		// A row without type info leaves typeId and backgroundColor at the values from an earlier
		// tap.
		if (fragment.selectedTypeInfo != null) {
			fragment.typeId = fragment.selectedTypeInfo.getTypeId();
			fragment.backgroundColor = fragment.selectedTypeInfo
					.getBackgroundColor();
		}
		fragment.launchRequest(RequestFactory
				.getCircleDetailRequest(UserInfoUtils.getAccessToken(fragment.getActivity()),
						UserInfoUtils.getAccountId(fragment.getActivity()),
						fragment.items.get((int) id).getCircleId()));
	}
}
