/*
 * Binds the fragment's category list to a grid of name cells with a check icon. Every method reads
 * fragment.filterItems at call time, so the fragment and the click listener can change flags in
 * place and then call notifyDataSetChanged to redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

/**
 * Reads fragment.filterItems directly and keeps no list of its own. Count, items and views always
 * follow that field.
 */
class SaveMoneyFilterAdapter extends BaseAdapter {

	final SaveMoneyFilterFragment fragment;

	SaveMoneyFilterAdapter(SaveMoneyFilterFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Replaces the fragment's list reference with the one given. Passing filterItems itself only
	 * refreshes the grid.
	 */
	public void updateItems(List<CategoryItem> items) {
		// The list reference is shared, not copied, so later edits to it by the caller show up in
		// the grid.
		fragment.filterItems = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// filterItems must be non-null before the grid asks for the count.
		return fragment.filterItems.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.filterItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SaveMoneyFilterViewHolder holder;

		// A recycled cell already carries its holder in its tag, so it is not inflated again.
		if (convertView == null) {
			convertView = fragment.inflater.inflate(
					R.layout.item_grid_filter_tab2, null);
			holder = new SaveMoneyFilterViewHolder(fragment);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (SaveMoneyFilterViewHolder) convertView.getTag();
		}

		// The item is looked up again by position on every bind, so a recycled cell always shows
		// the current entry's name and flag.
		CategoryItem item = fragment.filterItems.get(position);
		holder.nameView.setText(item.categoryName);
		AppUtils.adjustTextSize(fragment.getActivity(), holder.nameView, 15);

		// INVISIBLE rather than GONE keeps the icon's space, so cells do not change size when
		// toggled.
		if (item.selectedFlag) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else { 
		    holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
