/*
 * Marks the tapped employee as the single selection: the row item is read from the activity's list
 * view at the tapped position and passed to the adapter's setSelected, which redraws the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalnovia.skycover.activity.EmployeeListActivity;

public class EmployeeItemClickListener implements OnItemClickListener {
	final EmployeeListActivity activity;

	public EmployeeItemClickListener(final EmployeeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		SecurityItem item = (SecurityItem) EmployeeListActivity.getListView(activity)
				.getItemAtPosition(pos);
		EmployeeListActivity.getAdapter(activity).setSelected(item);
	}

}
