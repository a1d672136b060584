/*
 * Refreshes the message list when a handler message arrives: the adapter redraws, the
 * pull-to-refresh and load-more spinners stop, and the refresh time is set to the current time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.MessageListActivity;

public class MessageListHandlerCallback implements Handler.Callback {

    final MessageListActivity activity;

    public MessageListHandlerCallback(MessageListActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        MessageListActivity.getAdapter(activity).notifyDataSetChanged();
        MessageListActivity.getListView(activity).stopRefresh();
        MessageListActivity.getListView(activity).stopLoadMore();
        MessageListActivity.getListView(activity).setRefreshTime(MessageListActivity.formatCurrentTime(activity));
        
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
