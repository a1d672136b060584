/*
 * Same request as an item click, but driven by an IndexCallback. The status is set to loading,
 * then the circle of the item at the selected index is requested. The index must lie within the
 * item list.
 */
package unnamed;

import com.jalnovia.skycover.activity.ChatListActivity;

public class ChatListLoadListener implements IndexCallback {

    final ChatListActivity activity;

    public ChatListLoadListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        ChatListActivity.setStatus(activity, LoadingType.LOADING_DATA);
        activity.launchRequest(RequestFactory.createCircleRequest(AppUtils.getUserIdOrEmpty(activity),
                AppUtils.getDeviceId(activity),
                ChatListActivity.getItemList(activity).get(index).getCircleId()));
    }
}
