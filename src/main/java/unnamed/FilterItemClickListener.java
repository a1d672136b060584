/*
 * Applies the selection rules of the filter grid, where index 0 is the 'all' entry. Tapping 'all'
 * selects it and clears every other entry. Tapping an unselected entry clears 'all' and selects
 * that entry. Tapping a selected entry other than 'all' unselects it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final GroupBuyingFilterFragment fragment;

    FilterItemClickListener(GroupBuyingFilterFragment groupbuyingfilterfragment) {
        fragment = groupbuyingfilterfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int pos, long id) {
        FilterCategory category = (FilterCategory) fragment.adapter.getItem(pos);
        if(pos == 0 && !category.selectedFlag) fragment.deselectOthers(0);
        if(pos != 0 && !category.selectedFlag) fragment.unselectAllCategory();
        if(category.selectedFlag && pos != 0) {
            category.selectedFlag = false;
        } else {
            category.selectedFlag = true;
        }
        // Example: if only entry 2 was selected and is tapped again, nothing is left selected, so
        // 'all' is selected again.
        if(fragment.isNoneSelected()) {
            fragment.filterItems.get(0).selectedFlag = true;
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
