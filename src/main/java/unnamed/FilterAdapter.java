/*
 * Backs the filter grid with the fragment's own filterItems list instead of a private copy, so the
 * adapter, FilterItemClickListener and the fragment all read and change one shared list. getView
 * reuses cells through a FilterViewHolder kept as the view tag and shows the icon only on selected
 * categories. Callers change selectedFlag and then call notifyDataSetChanged to redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class FilterAdapter extends BaseAdapter {

    final GroupBuyingFilterFragment fragment;

    /**
     * Replaces the fragment's list reference, so getCount, getItem and getView read the new list
     * on the redraw that follows.
     */
    public void setItems(List<FilterCategory> items) {
        fragment.filterItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragment.filterItems.size();
    }

    @Override
    public Object getItem(int pos) {
        return fragment.filterItems.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        // Only a new cell is inflated and wired. A reused cell brings its holder back through
        // getTag, which avoids repeated findViewById lookups.
        if(convertView == null) {
            convertView = fragment.inflater.inflate(2130968807, null);
            holder = new FilterViewHolder(fragment);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_second_market_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_second_market_pic);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        FilterCategory category = (FilterCategory) fragment.filterItems.get(pos);
        holder.titleView.setText(category.categoryName);
        AppUtils.adjustTextSize(fragment.getActivity(), holder.titleView, 15);
        if(category.selectedFlag) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected cells
            // keep the same layout.
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    FilterAdapter(GroupBuyingFilterFragment groupbuyingfilterfragment) {
        fragment = groupbuyingfilterfragment;
    }
}
