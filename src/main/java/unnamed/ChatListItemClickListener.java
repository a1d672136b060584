/*
 * When a list item is clicked, marks the chat list as loading and requests that item's circle,
 * using the user id (or empty), the device id and the item's circle id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ChatListActivity;

public class ChatListItemClickListener implements AdapterView.OnItemClickListener {

    final ChatListActivity activity;

    public ChatListItemClickListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatListActivity.setStatus(activity, LoadingType.LOADING_DATA);
        // The row id, cast to int, indexes the item list, so the adapter's ids must equal list
        // positions.
        activity.launchRequest(RequestFactory.createCircleRequest(AppUtils.getUserIdOrEmpty(activity),
                AppUtils.getDeviceId(activity),
                ChatListActivity.getItemList(activity).get((int) id).getCircleId()));
    }
}
