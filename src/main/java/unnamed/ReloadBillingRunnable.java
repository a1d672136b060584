/*
 * Loads the next page of billing history. It sets the loading flag, advances pageNo and requests
 * that page for the current year-month.
 */
package unnamed;

import com.jalnovia.skycover.activity.PropertyFeeHistoryBillingListActivity;

public class ReloadBillingRunnable implements Runnable {

    final PropertyFeeHistoryBillingListActivity activity;

    public ReloadBillingRunnable(PropertyFeeHistoryBillingListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.isLoadingMore = true;
        // pageNo is incremented before the request so that the request carries the new page, for
        // example 2 after 1.
        PropertyFeeHistoryBillingListActivity.incrementPageNo(activity);

        activity.launchRequest(RequestFactory.queryBillingHistory(
                AppUtils.currentYearMonthCompact(), PropertyFeeHistoryBillingListActivity.getHouseId(activity),
                String.valueOf(PropertyFeeHistoryBillingListActivity.getPageNo(activity))));
    }
}
