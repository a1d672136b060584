/*
 * Opens the chat list popup on click when the activity reports it hidden, and closes it otherwise.
 * The activity's visibility flag alone decides which branch runs.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.ChatListActivity;

public class ChatListToggleListener implements View.OnClickListener {

    final ChatListActivity activity;

    public ChatListToggleListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ChatListActivity.isPopupVisible(activity)) {
            ChatListActivity.openPopup(activity);
        } else {
            ChatListActivity.closePopup(activity);
        }
    }
}
