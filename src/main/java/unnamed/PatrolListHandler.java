/*
 * Runs on the activity's handler once a patrol list request has finished. It redraws the rows and
 * closes both the pull-to-refresh and the load-more indicators.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.PatrolInfoListActivity;

public class PatrolListHandler implements Handler.Callback {
    final PatrolInfoListActivity activity;

    public PatrolListHandler(PatrolInfoListActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        PatrolInfoListActivity.getAdapter(activity).notifyDataSetChanged();
        PatrolInfoListActivity.getXListView(activity).stopRefresh();
        PatrolInfoListActivity.getXListView(activity).stopLoadMore();
        PatrolInfoListActivity.getXListView(activity).setRefreshTime(PatrolInfoListActivity.getRefreshTimeText(activity));
        // Returning false lets the Handler's own handleMessage also run after this callback.
        return false;
    }
}
