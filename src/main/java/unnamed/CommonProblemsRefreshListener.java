/*
 * Pull-to-refresh callbacks for the common-problems list. Both paths set the activity's refreshing
 * and loading-more flags to opposite values, then launch a common-problems request through the
 * activity.
 */
package unnamed;

import com.jalnovia.skycover.activity.CommonProblemsActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XExpandListView;

public class CommonProblemsRefreshListener implements XExpandListView.IXListViewListener {
    final CommonProblemsActivity activity;

    public CommonProblemsRefreshListener(CommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page "1" with an empty search term, whatever is typed in the
        // search box.
        CommonProblemsActivity.setRefreshing(this.activity, true);
        CommonProblemsActivity.setLoadingMore(this.activity, false);
        this.activity.launchRequest(RequestFactory.commonProblemsRequest("1", ""));
    }

    @Override
    public void onLoadMore() {
        CommonProblemsActivity.setRefreshing(this.activity, false);
        CommonProblemsActivity.setLoadingMore(this.activity, true);
        // Load more uses the activity's current page number and the search box text, so the
        // request carries the current search.
        this.activity.launchRequest(RequestFactory.commonProblemsRequest(String.valueOf(CommonProblemsActivity.getPageNum(this.activity)), CommonProblemsActivity.getSearchEdit(this.activity).getText().toString()));
    }
}
