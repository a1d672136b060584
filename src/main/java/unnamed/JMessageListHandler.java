/*
 * Refreshes the message list screen whenever any message reaches this handler, whatever its
 * contents. With at least one message, it swaps the empty view for the list, ends refresh and
 * load-more, stamps the refresh time and redraws. From 20 messages on, it also enables pull
 * loading.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.activity.JMessageActivity;

public class JMessageListHandler extends Handler {

	private JMessageActivity activity;

	public JMessageListHandler(JMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// With an empty list nothing is touched.
		if (JMessageActivity.getMessageList(activity).size() >= 1) {
			JMessageActivity.getEmptyContainer(activity).setVisibility(View.GONE);
			JMessageActivity.getListView(activity).setVisibility(View.VISIBLE);

			JMessageActivity.getListView(activity).stopLoadMore();
			JMessageActivity.getListView(activity).stopRefresh();
			JMessageActivity.getListView(activity).setRefreshTime(JMessageActivity.getFormattedTime(activity));
			JMessageActivity.getAdapter(activity).notifyDataSetChanged();

			// Pull loading is only ever switched on here, never off.
			if (JMessageActivity.getMessageList(activity).size() >= 20) {
				JMessageActivity.getListView(activity).setPullLoadEnable(true);
			}
		}
	}
}
