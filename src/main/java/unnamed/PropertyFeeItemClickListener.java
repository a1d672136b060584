/*
 * Toggles a fee's selection when a child row of the property fee list is tapped. It keeps the
 * activity's selected-fee map and each fee's isChecked flag in step, then redraws the list. Group
 * taps do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.PropertyFeeActivity;

public class PropertyFeeItemClickListener extends AdapterItemClickListener {
    final PropertyFeeActivity activity;

    public PropertyFeeItemClickListener(PropertyFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(AdapterView<?> parent, View v, int groupPosition, int childPosition, long id) {
        FeeItem feeItem = PropertyFeeActivity.getFeeAdapter(activity).getFee(groupPosition, childPosition);
        // The group's flat position plus the child index gives a key that is unique across groups.
        // A group at flat position 3 with child 2 gives 5.
        int itemId = PropertyFeeActivity.getFeeAdapter(activity).getFlatPosition(groupPosition) + childPosition;
        // The row's tag must be the FeeViewHolder set by the adapter, or the cast fails.
        FeeViewHolder holder = (FeeViewHolder) v.getTag();
        holder.checkBox.toggle();
        if (holder.checkBox.isChecked()) {
            PropertyFeeActivity.getSelectedFees(activity).put(itemId, feeItem);
            // "0" marks the fee as selected and "1" as not selected, mirroring whether it is in
            // the map.
            feeItem.isChecked = "0";
        } else {
            PropertyFeeActivity.getSelectedFees(activity).remove(itemId);
            feeItem.isChecked = "1";
        }

        PropertyFeeActivity.getFeeAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onGroupClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }
}
