/*
 * Restarts billing history at page 1. It sets the loading flag, clears the bills, requests page
 * "1" for activity.userId and the house, then sets pageNo back to 1.
 */
package unnamed;

import com.jalnovia.skycover.activity.PropertyFeeHistoryBillingListActivity;

public class RefreshBillingRunnable implements Runnable {

    final PropertyFeeHistoryBillingListActivity activity;

    public RefreshBillingRunnable(PropertyFeeHistoryBillingListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.isLoadingMore = true;
        PropertyFeeHistoryBillingListActivity.getBills(activity).clear();
        activity.launchRequest(RequestFactory.queryBillingHistory(
                activity.userId, PropertyFeeHistoryBillingListActivity.getHouseId(activity), "1"));
        PropertyFeeHistoryBillingListActivity.setPageNo(activity, 1);
    }
}
