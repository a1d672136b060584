/*
 * Drives pull-to-refresh and load-more on the chat list. Refresh stamps the current time on the
 * list and requests page 1. Load-more requests the page after the activity's current page. Both
 * pass the same second-level, user, district and community ids, with two empty strings.
 */
package unnamed;

import com.jalnovia.skycover.activity.ChatListActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;

public class ChatListRefreshListener implements XListView.IXListViewListener {

    final ChatListActivity activity;

    public ChatListRefreshListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ChatListActivity.getListView(activity).setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
        activity.launchRequest(RequestFactory.createChatListRequest(
                ChatListActivity.getSecondLevelId(activity), "", "", ChatListActivity.getUserId(activity),
                ChatListActivity.getDistrictId(activity), 1, ChatListActivity.getCommunityId(activity)));
    }

    @Override
    public void onLoadMore() {
        // A current page of 3 requests page 4. This listener does not advance the activity's page
        // counter itself.
        int nextPage = ChatListActivity.getCurrentPage(activity) + 1;
        Request request = RequestFactory.createChatListRequest(
                ChatListActivity.getSecondLevelId(activity), "", "", ChatListActivity.getUserId(activity),
                ChatListActivity.getDistrictId(activity), nextPage, ChatListActivity.getCommunityId(activity));
        activity.launchRequest(request);
    }
}
