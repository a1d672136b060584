/*
 * Reloads the patrol list from the start. It clears the loaded records first, then asks for the
 * first page of 10 for the selected date and the current community.
 */
package unnamed;

import android.text.TextUtils;

import com.jalnovia.skycover.activity.PatrolInfoListActivity;

public class PatrolListRefreshTask implements Runnable {
    final PatrolInfoListActivity activity;

    public PatrolListRefreshTask(PatrolInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isRefreshing = true;
        // Clearing happens before the request so that the response does not land after stale rows.
        activity.patrolItems.clear();
        if ("".equals(PatrolInfoListActivity.getUserId(activity)) ||
                TextUtils.isEmpty(PatrolInfoListActivity.getUserId(activity))) {
            PatrolInfoListActivity.setUserId(activity, AppUtils.getUserId(activity));
        }

        activity.areaCode = AppUtils.getChoseCommunityId(PatrolInfoListActivity.getContext(activity));
        // An empty keyword means no paging cursor, so the first page is requested.
        activity.keyword = "";
        activity.launchRequest(RequestFactory.queryPatrolList(PatrolInfoListActivity.getUserId(activity),
                PatrolInfoListActivity.getSelectedDate(activity), activity.areaCode, activity.keyword, 10));
    }
}
