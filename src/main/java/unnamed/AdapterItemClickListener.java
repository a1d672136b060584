/*
 * onItemClick turns a flat row position of a sectioned list into either a section header or a row
 * inside a section, then calls onGroupClick or onSectionItemClick. Subclasses override those
 * hooks; onGroupClick and onChildClick do nothing by default.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Click listener of a sectioned (pinned header) list: turns the clicked row into a section header
 * click or a click on a row of a section.
 */
public abstract class AdapterItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Each section takes one header row followed by its rows; other adapters are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		android.widget.Adapter wrapped = parent.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter() : parent.getAdapter(); // a list with a footer wraps it
		if (!(wrapped instanceof SectionedBaseAdapter)) {
			return;
		}
		SectionedBaseAdapter adapter = (SectionedBaseAdapter) wrapped;
		// ListView header views come before the adapter's rows, so their number is subtracted from
		// the position first.
		int rest = position - (parent instanceof ListView ? ((ListView) parent).getHeaderViewsCount() : 0);
		// Example with two list header views and sections of 2 and 3 rows: position 6 gives rest
		// 4. Section 0 uses its header (rest 3) and its two rows (rest 1). In section 1, rest 1
		// minus the header is 0, which is row 0 of section 1. A position past the last section,
		// such as a footer row, leaves the loop with no callback.
		for (int section = 0; section < adapter.getSectionCount(); section++) {
			if (rest == 0) {
				onGroupClick(parent, view, section, id);
				return;
			}
			rest--;
			int count = adapter.getCountForSection(section);
			if (rest < count) {
				onSectionItemClick(parent, view, section, rest, id);
				return;
			}
			rest -= count;
		}
	}

	/** A click on row position of section; by default the same as onChildClick. */
	public void onSectionItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
		onChildClick(parent, view, section, position, id);
	}

	public void onChildClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
	}

	/** A click on the header of section. */
	public void onGroupClick(AdapterView<?> parent, View view, int section, long id) {
	}
}
