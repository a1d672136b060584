/*
 * Marks every stored notice as read and reloads the user's notices so the adapter drops all unread
 * markers. It then hides the more-tip view.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.PropertyNoticeActivity;

public class NoticeRefreshClickListener implements View.OnClickListener {

    final PropertyNoticeActivity activity;

    public NoticeRefreshClickListener(PropertyNoticeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        // The store is created lazily under the same "oarecord" name used by the item click,
        // because this click may come before any store exists.
        if (PropertyNoticeActivity.getNoticeDb(activity) == null)
            PropertyNoticeActivity.setNoticeDb(activity, new NoticeRecordStore(activity, "oarecord"));
        PropertyNoticeActivity.getNoticeDb(activity).markAllRead();
        PropertyNoticeActivity.setNotices(activity, PropertyNoticeActivity.getNoticeDb(activity).queryByUser(
                PropertyNoticeActivity.getUserId(activity)));
        PropertyNoticeActivity.getNoticeAdapter(activity).notifyDataSetChanged();
        PropertyNoticeActivity.getMoreTipView(activity).setVisibility(View.GONE);
        return;
    }
}
