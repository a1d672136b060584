/*
 * Opens the detail screen for an appointment tapped in the list, passing its order id as the
 * "orderId" extra. The item is read back from the activity's own list view by position, not from
 * the parent argument.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;
import com.jalnovia.skycover.activity.IMAppointmentListActivity;

public class AppointmentItemClickListener implements AdapterView.OnItemClickListener {
	final IMAppointmentListActivity activity;
	public AppointmentItemClickListener(IMAppointmentListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppointmentItem item = (AppointmentItem)IMAppointmentListActivity.getListView(activity)
				.getItemAtPosition(position);
		// A position with no item behind it starts nothing.
		if (item != null){
			Intent intent = new Intent(activity, IMAppointmentDetailsActivity.class);
			intent.putExtra("orderId",item.getOrderId());
			activity.startActivity(intent);
		}
	}
}
