/*
 * Handles taps on the filter grid by editing selectedFlag on the fragment's items in place and
 * then asking the adapter to redraw once; index 0 is treated as "全部".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class SaveMoneyFilterItemClickListener implements AdapterView.OnItemClickListener {

	final SaveMoneyFilterFragment fragment;

	SaveMoneyFilterItemClickListener(SaveMoneyFilterFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Choosing "全部" clears every other item, and "全部" stays checked when tapped again. Choosing a
	 * category clears "全部", and a second tap unchecks it. If nothing is left checked, "全部" is
	 * checked again.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		CategoryItem item = (CategoryItem) fragment.adapter.getItem(position);
		
		if (position == 0 && ! item.selectedFlag) {
			fragment.selectOnly(0);
		}
		else if (position != 0 && ! item.selectedFlag) {
			fragment.clearAllOption();
		}

		// Example: tapping a checked category at position 3 unchecks it, while tapping position 0
		// when it is already checked goes to the else branch and keeps it true.
		if (item.selectedFlag && position != 0) {
			item.selectedFlag = false;
		} else {
			item.selectedFlag = true;
		}

		// Example: if position 3 was the only checked item, unchecking it leaves none selected, so
		// index 0 is checked here.
		if (fragment.isNoneSelected()) {
			CategoryItem firstItem = fragment.filterItems.get(0);
			firstItem.selectedFlag = true;
		}

		fragment.adapter.notifyDataSetChanged();
	}

 

}
