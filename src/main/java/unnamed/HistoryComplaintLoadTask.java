/*
 * Requests complaints for the logged-in phone number and chosen community at the activity's
 * current page index, without resetting it, after marking the activity as refreshing.
 */
package unnamed;

import com.jalnovia.skycover.activity.HistoryComplaintActivity;

public class HistoryComplaintLoadTask implements Runnable {
	final HistoryComplaintActivity activity;

	public HistoryComplaintLoadTask(final HistoryComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshing = true;
		activity.launchRequest(RequestFactory.getComplaintList(AppUtils.loadLoginData(
				HistoryComplaintActivity.getContext(activity)).teleno,
				HistoryComplaintActivity.getPageIndex(activity) + "",
				AppUtils.getChoseCommunityId(activity)));
	}

}
