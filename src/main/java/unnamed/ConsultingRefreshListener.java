/*
 * Pull-to-refresh callbacks for the consulting list. A refresh asks for data since the activity's
 * last time at its current page index, and it is skipped when that time is null or empty. Load
 * more requests page "1" with no time.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConsultingActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XConsultingListView;

public class ConsultingRefreshListener implements XConsultingListView.IXListViewListener {
    final ConsultingActivity activity;

    public ConsultingRefreshListener(ConsultingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (ConsultingActivity.getLastTime(this.activity) != null && !"".equals(ConsultingActivity.getLastTime(this.activity))) {
            this.activity.launchRequest(RequestFactory.consultingRequest(ConsultingActivity.getLastTime(this.activity), String.valueOf(ConsultingActivity.getPageIndex(this.activity))));
            // The refreshing flag is set to false only after the request is launched, and both
            // steps are skipped together.
            ConsultingActivity.setRefreshing(this.activity, false);
        }
    }

    @Override
    public void onLoadMore() {
        ConsultingActivity.setRefreshing(this.activity, true);
        this.activity.launchRequest(RequestFactory.consultingRequest("", "1"));
    }
}
