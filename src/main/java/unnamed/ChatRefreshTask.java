/*
 * A Runnable that asks ChatActivity for the held activity's adapter and calls refresh on it each
 * time it runs, with no other effect.
 */
package unnamed;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 刷新信息
 *
 */
public class ChatRefreshTask implements Runnable {
    final ChatActivity activity;


    public ChatRefreshTask(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void run() {
        ChatActivity.getAdapter(activity).refresh();
    }
}
