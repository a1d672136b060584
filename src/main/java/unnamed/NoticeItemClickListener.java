/*
 * Marks a tapped announcement as read and opens its page. The list is reloaded for the current
 * user so the unread marker goes away. The announcement URL, with its id appended, is then passed
 * to PropertyNoticeHtmlUsActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.PropertyNoticeActivity;
import com.jalnovia.skycover.activity.PropertyNoticeHtmlUsActivity;

public class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final PropertyNoticeActivity activity;

    public NoticeItemClickListener(PropertyNoticeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The store may not exist yet, so it is created here under the same "oarecord" name that
        // the refresh click uses.
        if (PropertyNoticeActivity.getNoticeDb(activity) == null)
            PropertyNoticeActivity.setNoticeDb(activity, new NoticeRecordStore(activity, "oarecord"));

        Object obj = parent.getItemAtPosition(position);
        Announcement announcement = (Announcement) obj;
        PropertyNoticeActivity.getNoticeDb(activity).markRead(announcement);
        PropertyNoticeActivity.setNotices(activity, PropertyNoticeActivity.getNoticeDb(activity).queryByUser(
                PropertyNoticeActivity.getUserId(activity)));
        PropertyNoticeActivity.getNoticeAdapter(activity).notifyDataSetChanged();
        PropertyNoticeActivity.refreshMoreTip(activity);

        Intent intent = new Intent(activity,
                PropertyNoticeHtmlUsActivity.class);
        // The id is joined with "&", so the stored URL needs an existing query string: "...?a=1"
        // becomes "...?a=1&announcementId=7".
        String url = announcement.getAnnouncementUrl()
                + "&announcementId=" + announcement.getAnnouncementId();
        System.out.println(url);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
