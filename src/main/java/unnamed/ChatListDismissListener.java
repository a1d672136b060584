/*
 * Calls ChatListActivity.closePopup whenever the popup window is dismissed. This covers dismissals
 * that do not come from the toggle button.
 */
package unnamed;

import android.widget.PopupWindow;

import com.jalnovia.skycover.activity.ChatListActivity;

public class ChatListDismissListener implements PopupWindow.OnDismissListener {

    final ChatListActivity activity;

    public ChatListDismissListener(ChatListActivity activity) {
        this.activity  = activity;
    }

    @Override
    public void onDismiss() {
        ChatListActivity.closePopup(activity);
    }
}
