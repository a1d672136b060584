/*
 * Reloads complaints from the start: it flags refreshing, empties the stored list and sets the
 * page index to 1 before sending the request, so the request asks for page 1 against an empty
 * list.
 */
package unnamed;

import com.jalnovia.skycover.activity.HistoryComplaintActivity;

public class HistoryComplaintRefreshTask implements Runnable {
	final HistoryComplaintActivity activity;

	public HistoryComplaintRefreshTask(final HistoryComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshing = true;
		HistoryComplaintActivity.getComplaints(activity).clear();
		HistoryComplaintActivity.setPageIndex(activity, 1);
		activity.launchRequest(RequestFactory.getComplaintList(AppUtils.loadLoginData(
				HistoryComplaintActivity.getContext(activity)).teleno,
				HistoryComplaintActivity.getPageIndex(activity) + "", AppUtils
						.getChoseCommunityId(activity)));
	}

}
