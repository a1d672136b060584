/*
 * Item click listener for the complaint-type popup. It stores the chosen type's code and name on
 * the activity, shows the name in the type text view, and closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ComplaintsActivity;

public class ComplaintsTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintsActivity activity;

    public ComplaintsTypeItemClickListener(ComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ComplaintType ct = (ComplaintType) parent.getItemAtPosition(position);
        // The code and name come from the activity's list at the clicked position, while the label
        // comes from the adapter item, so both must hold the same entries in the same order.
        ComplaintsActivity.setComplainTypeCode(this.activity, ComplaintsActivity.getComplainTypeList(this.activity).get(position).complainTypeCode);
        ComplaintsActivity.setComplainTypeName(this.activity, ComplaintsActivity.getComplainTypeList(this.activity).get(position).complainTypeName);
        ComplaintsActivity.getComplainTypeTextView(this.activity).setText(ct.complainTypeName);
        ComplaintsActivity.dismissTypePopup(this.activity);
    }
}
