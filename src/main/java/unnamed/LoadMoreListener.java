/*
 * Pull-list listener for LinliquanDetailActivity that ignores pull-to-refresh and, on load-more,
 * requests the page after the activity's current one.
 */
package unnamed;

import com.jalnovia.skycover.activity.LinliquanDetailActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;

public class LoadMoreListener implements IXListViewListener {
    final LinliquanDetailActivity activity;

    public LoadMoreListener(final LinliquanDetailActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
	// For example, with current page 2 this asks for page 3; the counter is only read here, not
	// advanced.
	int page = LinliquanDetailActivity.getCurrentPage(this.activity) + 1;
	LinliquanDetailActivity.requestPageFrom(this.activity, page);
    }
}
