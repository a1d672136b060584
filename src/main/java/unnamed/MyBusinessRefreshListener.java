/*
 * Pull-to-refresh and load-more for the user's own business list. Both load pages through the
 * activity's loadCompanyPage.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity;
import com.jalnovia.skycover.utils.view.XSwipeListView;

public class MyBusinessRefreshListener implements XSwipeListView.IXListViewListener {
    final ConvenienceMyBusinessActivity activity;

    public MyBusinessRefreshListener(ConvenienceMyBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ConvenienceMyBusinessActivity.getSwipeListView(activity).setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
        // Refresh stamps the current time on the list, resets the page index to 1, and then loads
        // the page it reads back from the activity.
        ConvenienceMyBusinessActivity.setPageIndex(activity, 1);
        ConvenienceMyBusinessActivity.loadCompanyPage(activity, ConvenienceMyBusinessActivity.getPageIndex(activity));

    }

    @Override
    public void onLoadMore() {
        // Load-more passes the stored index plus one, for example 3 after page 2, without storing
        // the new index here.
        int nextPage = ConvenienceMyBusinessActivity.getPageIndex(activity) + 1;
        ConvenienceMyBusinessActivity.loadCompanyPage(activity, nextPage);

    }
}
