/*
 * Handles a templet being picked from the popup list. It closes the popup, shows the templet name,
 * stores the templet id on the activity and reloads the appointment list from page "1" for that
 * templet. Storing the id lets later page loads by AppointmentListHandler keep using the same
 * templet.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.IMAppointmentListActivity;

public class TempletItemClickListener implements AdapterView.OnItemClickListener {
	final IMAppointmentListActivity activity;
	public TempletItemClickListener(IMAppointmentListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		IMAppointmentListActivity.closePopup(activity);
		AppointmentTemplet templet = (AppointmentTemplet)parent.getItemAtPosition(position);
		IMAppointmentListActivity.getTypeText(activity)
		.setText(templet.templetName);
		IMAppointmentListActivity.setTempletId(activity,templet.templetId);
		// The adapter is cleared before the request so that rows from the previous templet are not
		// mixed with the new results.
		IMAppointmentListActivity.getAdapter(activity).clearItems();
		activity.launchRequest(RequestFactory.createAppointmentListRequest(
				AppUtils.getUserId(IMAppointmentListActivity.getContext(activity)), 
				AppUtils.getChoseCommunityId(IMAppointmentListActivity.getContext(activity)), "1", 
				templet.templetId));
	}

}
