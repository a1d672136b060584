/*
 * Handler callback that ends a refresh or load-more cycle on the message list. It redraws the
 * adapter, stops both list indicators and sets the refresh time text. Every message is handled the
 * same way, whatever its what code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.MyMessageListActivity;

public class MessageListRefreshCallback implements Handler.Callback {

    final MyMessageListActivity messageListActivity;

    public MessageListRefreshCallback(MyMessageListActivity activity) {
        messageListActivity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        MyMessageListActivity.getMessageAdapter(messageListActivity).notifyDataSetChanged();
        MyMessageListActivity.getListView(messageListActivity).stopRefresh();
        MyMessageListActivity.getListView(messageListActivity).stopLoadMore();
        MyMessageListActivity.getListView(messageListActivity).setRefreshTime(MyMessageListActivity.getTimeText(messageListActivity));
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
