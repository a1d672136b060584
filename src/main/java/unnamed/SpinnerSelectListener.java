/*
 * Spinner listener for LaunchRepairActivity that stores the selected RepairTypeItem's name as the
 * activity's category and shows the arror_ic image once an item is chosen; clearing the selection
 * changes nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalnovia.skycover.activity.LaunchRepairActivity;

public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final LaunchRepairActivity activity;

    public SpinnerSelectListener(final LaunchRepairActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
	// The cast requires every spinner entry to be a RepairTypeItem.
	LaunchRepairActivity.setCategory(this.activity, ((RepairTypeItem) parent.getItemAtPosition(position))
		.getName());
	Log.d("type", LaunchRepairActivity.getCategory(this.activity));
	ImageView image = (ImageView) this.activity.findViewById(R.id.arror_ic);
	image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
