/*
 * Handles message 1 from the notice loader. When notices exist, it shows the list, refreshes it
 * and records the first notice's create time as the last time, both in the activity and through
 * AppUtils.saveCreateTime. It then always launches a notice query with the user id, the session
 * key and that last time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.activity.PropertyNoticeActivity;

public class NoticeMessageHandler extends Handler {

    final PropertyNoticeActivity activity;

    public NoticeMessageHandler(PropertyNoticeActivity activity) {
        this.activity = activity;
    }

    public void dispatchMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1:
                // With an empty list, the last time stored earlier is sent in the query unchanged.
                if (PropertyNoticeActivity.getNotices(activity).size() >= 1) {
                    PropertyNoticeActivity.getNoticeListView(activity).setVisibility(View.VISIBLE);
                    PropertyNoticeActivity.getNoticeAdapter(activity).notifyDataSetChanged();
                    PropertyNoticeActivity.setLastTime(activity,
                            ((Announcement) PropertyNoticeActivity.getNotices(activity).get(0)).getCreateTime());
                    AppUtils.saveCreateTime(activity, PropertyNoticeActivity.getLastTime(activity));

                    System.out.println("=========createtime============\n" + PropertyNoticeActivity.getLastTime(activity));
                }
                activity.launchRequest(RequestFactory.queryNotices(
                        PropertyNoticeActivity.getUserId(activity), PropertyNoticeActivity.getSessionKey(activity),
                        PropertyNoticeActivity.getLastTime(activity)));
                break;
        }
    }
}
