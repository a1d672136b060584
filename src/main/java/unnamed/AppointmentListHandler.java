/*
 * Reloads the activity's appointment list whenever a message is dispatched, after normal handling
 * has run. The request is built from the current user, the chosen community and the activity's
 * templet id. The activity's isRefresh flag decides whether loading restarts at page "1" or asks
 * for the page index the activity currently holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.IMAppointmentListActivity;

public class AppointmentListHandler extends Handler {
	final IMAppointmentListActivity activity;
	public AppointmentListHandler(IMAppointmentListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		if (activity.isRefresh){
			activity.launchRequest(RequestFactory.createAppointmentListRequest(
					AppUtils.getUserId(IMAppointmentListActivity.getContext(activity)),
					AppUtils.getChoseCommunityId(IMAppointmentListActivity.getContext(activity)), "1",
					IMAppointmentListActivity.getTempletId(activity)));
		} else {
			// The page index becomes a string by concatenation, so an index of 3 is sent as "3".
			activity.launchRequest(RequestFactory.createAppointmentListRequest(
					AppUtils.getUserId(IMAppointmentListActivity.getContext(activity)),
					AppUtils.getChoseCommunityId(IMAppointmentListActivity.getContext(activity)),
					IMAppointmentListActivity.getPageIndex(activity)+"",
					IMAppointmentListActivity.getTempletId(activity)));
		}
	}
}
