/*
 * Requests the next page of patrol records for the selected date and community. The id of the last
 * loaded record is sent as the cursor. Unlike PatrolListRefreshTask it keeps the records already
 * loaded, so the new page is appended.
 */
package unnamed;

import android.text.TextUtils;

import com.jalnovia.skycover.activity.PatrolInfoListActivity;

public class PatrolListLoadMoreTask implements Runnable {
    final PatrolInfoListActivity activity;

    public PatrolListLoadMoreTask(PatrolInfoListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.isRefreshing = true;
        // When the activity has no user id yet, it is filled from stored app data before the
        // request uses it.
        if (("".equals(PatrolInfoListActivity.getUserId(activity)))
                || (TextUtils.isEmpty(PatrolInfoListActivity.getUserId(activity)))) {
            PatrolInfoListActivity.setUserId(activity,
                    AppUtils.getUserId(PatrolInfoListActivity.getContext(activity)));
        }

        activity.areaCode = AppUtils.getChoseCommunityId(PatrolInfoListActivity.getContext(activity));
        // If the last record has id 57, keyword becomes "57". An empty list sends "", which asks
        // for the first page just as a refresh does.
        if (activity.patrolItems.size() > 0) {
            activity.keyword =
                    Integer.toString(activity.patrolItems.get(activity.patrolItems.size() - 1).id);
        } else {
            activity.keyword = "";
        }

        // Pages are 10 records long.
        activity.launchRequest(
                RequestFactory.queryPatrolList(PatrolInfoListActivity.getUserId(activity),
                        PatrolInfoListActivity.getSelectedDate(activity),
                        activity.areaCode, activity.keyword, 10));
    }
}
