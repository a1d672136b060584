/*
 * Loads older chat history when the message list comes to rest scrolled to its top. ChatActivity's
 * loading and has-more flags keep a second load from starting while one runs, and they stop
 * further loads once a short page shows the history is exhausted. Each load fetches up to 20
 * messages from the local database, starting from the ID of the conversation's first message. It
 * then passes the last index of the fetched batch to the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.jalnovia.easemob.chat.ChatActivity;
import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * listview滑动监听listener
 *
 */
public class MessageScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;


    private MessageScrollListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    // 供ChatActivity创建实例
    public MessageScrollListener(ChatActivity activity, ChatActivityAccess access) {
        this(activity);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The load fires only on SCROLL_STATE_IDLE with the first row at position 0, no
                // load running and more data expected.
                if (view.getFirstVisiblePosition() == 0
                        && !ChatActivity.isLoading(activity) && ChatActivity.hasMoreData(activity)) {
                    ChatActivity.setLoading(activity, true);
                    ChatActivity.getLoadMoreProgress(activity).setVisibility(View.VISIBLE);
                    // The conversation must hold at least one message here, or get(0) throws
                    // IndexOutOfBoundsException; that message's ID is where loading starts.
                    EMMessage message = ChatActivity.getConversation(activity).getAllMessages()
                            .get(0);
                    List<EMMessage> messages;
                    try {
                        // Chat type 1 uses loadMoreMsgFromDB and any other type uses
                        // loadMoreGroupMsgFromDB, both with a page size of 20.
                        if (ChatActivity.getChatType(activity) == 1) {
                            messages = ChatActivity.getConversation(activity).loadMoreMsgFromDB(
                                    message.getMsgId(), 20);
                        } else {
                            messages = ChatActivity.getConversation(activity).loadMoreGroupMsgFromDB(
                                    message.getMsgId(), 20);
                        }
                    } catch (Exception e1) {
                        // A failed load hides the spinner and returns at once.
                        ChatActivity.getLoadMoreProgress(activity).setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // Sleeps 300 ms on the calling thread before the list is updated; an
                        // interrupt only cuts the pause short.
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    if (messages.size() != 0) {
                        // 刷新ui
                        if (messages.size() > 0) {
                            com.jalnovia.easemob.chat.adapter.MessageAdapter mContentAdapter = ChatActivity.getAdapter(activity);
                            // Example: a batch of 20 gives notifyPosition(19), and a batch of 7
                            // gives notifyPosition(6).
                            mContentAdapter.notifyPosition(messages.size() - 1);
                        }
                        // A short page means nothing is left: 20 keeps hasMoreData, 7 clears it,
                        // and an empty result clears it in the else branch.
                        if (messages.size() != 20) {
                            ChatActivity.setHasMoreData(activity, false);
                        }

                    } else {
                        ChatActivity.setHasMoreData(activity, false);
                    }
                    ChatActivity.getLoadMoreProgress(activity).setVisibility(View.GONE);
                    // The loading flag is reset at the end of a completed load, after the spinner
                    // is hidden.
                    ChatActivity.setLoading(activity, false);

                }
                break;
        }
    }
}
