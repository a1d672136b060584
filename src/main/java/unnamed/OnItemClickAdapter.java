/*
 * Translates a list click's raw position into sectioned coordinates before dispatching it. It
 * unwraps a HeaderViewListAdapter, subtracts the header count and bounds-checks the result against
 * the wrapped adapter. It then asks the SectionedBaseAdapter for the section and the position
 * within it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Item click listener of a list with section headers (a SectionedBaseAdapter, possibly behind the
 * list's header views): a tap on a section header calls onGroupClick with the section, a tap on a
 * row calls onChildClick with its section and its position in the section. Taps on the list's
 * own header views are ignored.
 */
public abstract class OnItemClickAdapter implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
		ListAdapter listAdapter = (ListAdapter) parent.getAdapter();
		int position = rawPosition;
		if (listAdapter instanceof HeaderViewListAdapter) {
			listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
			// With 2 header views, raw position 5 becomes 3, while raw 0 or 1 becomes negative and
			// is dropped below.
			position -= ((ListView) parent).getHeaderViewsCount();
		}
		// This also drops footer taps, which lie past the wrapped adapter's count.
		if (position < 0 || position >= listAdapter.getCount()) {
			return;
		}
		// The cast requires the wrapped adapter to be a SectionedBaseAdapter, or it throws
		// ClassCastException.
		SectionedBaseAdapter adapter = (SectionedBaseAdapter) listAdapter;
		int section = adapter.getSectionForPosition(position);
		int childPosition = adapter.getPositionInSectionForPosition(position);
		// A value of -1 marks the section's own header row.
		if (childPosition == -1) {
			onGroupClick(parent, view, section, id);
		} else {
			onChildClick(parent, view, section, childPosition, id);
		}
	}

	public abstract void onGroupClick(AdapterView<?> parent, View view, int position, long id);

	public abstract void onChildClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);
}
