/*
 * A Runnable whose only work is calling refresh on the held activity's message adapter; it keeps
 * no state between runs.
 */
package unnamed;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 刷新消息列表
 *
 */
public class ChatNotifyTask implements Runnable {
    final ChatActivity activity;


    public ChatNotifyTask(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void run() {
        ChatActivity.getAdapter(activity).refresh();
    }
}
