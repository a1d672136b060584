/*
 * Reloads the current user's notices from the store and then sends message 1 to the refresh
 * handler. The store must already exist, because it is read without a null check.
 */
package unnamed;

import com.jalnovia.skycover.activity.PropertyNoticeActivity;

public class NoticeLoadRunnable implements Runnable {

    final PropertyNoticeActivity activity;

    public NoticeLoadRunnable(PropertyNoticeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        PropertyNoticeActivity.setNotices(activity, PropertyNoticeActivity.getNoticeDb(activity).queryByUser(
                PropertyNoticeActivity.getUserId(activity)));
        PropertyNoticeActivity.getRefreshHandler(activity).sendEmptyMessage(1);
    }
}
