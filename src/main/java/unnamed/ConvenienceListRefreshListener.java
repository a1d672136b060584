/*
 * Drives pull-to-refresh and load-more for the company list. Each request is built from the
 * activity's user, device, category, keyword, area and city values plus a page number.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConvenienceListActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;

public class ConvenienceListRefreshListener implements XListView.IXListViewListener {
    final ConvenienceListActivity activity;

    public ConvenienceListRefreshListener(ConvenienceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ConvenienceListActivity.getListView(activity).setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
        // Refresh stamps the current time on the list view, resets the stored page to 1, and
        // requests that first page.
        ConvenienceListActivity.setPage(activity, 1);
        Request request = RequestFactory.createCompanyRequest(ConvenienceListActivity.getUserId(activity),
                ConvenienceListActivity.getUdid(activity),
                ConvenienceListActivity.secondLevel, ConvenienceListActivity.getKeyword(activity),
                ConvenienceListActivity.getAreaId(activity),
                ConvenienceListActivity.getPage(activity), ConvenienceListActivity.getCityId(activity));
        activity.launchRequest(request);
    }

    @Override
    public void onLoadMore() {
        // Load-more requests the page after the stored one without changing the stored page. With
        // page 3 stored, the request carries 4 and the activity still holds 3.
        int nextPage = ConvenienceListActivity.getPage(activity)+1;
        Request request = RequestFactory.createCompanyRequest(ConvenienceListActivity.getUserId(activity),
                ConvenienceListActivity.getUdid(activity),
                ConvenienceListActivity.secondLevel, ConvenienceListActivity.getKeyword(activity),
                ConvenienceListActivity.getAreaId(activity),
                nextPage, ConvenienceListActivity.getCityId(activity));
        activity.launchRequest(request);
    }
}
