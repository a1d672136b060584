/*
 * Load-more handler for the detail screen that asks for the page after the activity's current one;
 * pull-to-refresh does nothing.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConvenientDetailInfoActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;

public class ConvenientDetailRefreshListener implements XListView.IXListViewListener {
    final ConvenientDetailInfoActivity activity;

    public ConvenientDetailRefreshListener(ConvenientDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // With page 2 stored, loadPage is called with 3.
        int nextPage = ConvenientDetailInfoActivity.getPage(activity) + 1;
        ConvenientDetailInfoActivity.loadPage(activity, nextPage);
    }
}
