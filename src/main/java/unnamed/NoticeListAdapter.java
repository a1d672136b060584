/*
 * An adapter over the activity's notice list that reads PropertyNoticeActivity.getNotices on every
 * call. Replacing that list and calling notifyDataSetChanged is therefore enough to refresh it.
 * Each row shows a title, an hour:minute time, a chat-style date and an unread marker, with its
 * views cached in a NoticeViewHolder stored as the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.PropertyNoticeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticeListAdapter extends BaseAdapter {

    final PropertyNoticeActivity activity;

    public NoticeListAdapter(PropertyNoticeActivity activity, Context context) {
        this.activity = activity;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
    }

    public int getCount() {
        return PropertyNoticeActivity.getNotices(activity).size();
    }

    public Object getItem(int position) {
        return getAnnouncement(position);
    }

    public Announcement getAnnouncement(int position) {
        Announcement announcement = (Announcement) PropertyNoticeActivity
                .getNotices(activity).get(position);
        return announcement;
    }

    /**
     * Ids are simply positions, so they do not stay stable across reloads.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View converView, ViewGroup parent) {
        NoticeViewHolder holder;
        Announcement announcement = (Announcement) PropertyNoticeActivity
                .getNotices(activity).get(position);

        // A null convertView means a new row, which is inflated and has its children looked up
        // once. A recycled row reuses the holder from its tag.
        if (converView == null) {
            holder = new NoticeViewHolder();
            converView = this.inflater.inflate(R.layout.chat_notice_item,
                    null);
            holder.dateView = (TextView) converView
                    .findViewById(R.id.notice_item_date);
            holder.timeView = (TextView) converView
                    .findViewById(R.id.notice_item_time);
            holder.titleView = (TextView) converView
                    .findViewById(R.id.notice_item_title);

            holder.unreadView = (ImageView) converView
                    .findViewById(R.id.item_isunread);
            converView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) converView.getTag();
        }

        holder.titleView.setText(announcement.getAnnouncementTitle());

        // createTime must match yyyy-MM-dd HH:mm:ss. It is reformatted as HH:mm:ss and cut at the
        // last colon, so 09:41:30 shows as 09:41.
        SimpleDateFormat format1 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format2 = new SimpleDateFormat(
                "HH:mm:ss");

        try {
            Date date = format1.parse(announcement.getCreateTime());
            String timeStr = format2.format(date);
            holder.timeView
                    .setText(timeStr.substring(0, timeStr.lastIndexOf(":")));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        holder.dateView.setText(DateTimeUtils.formatChatTime(
                announcement.getCreateTime()));

        // State "0" means unread. INVISIBLE keeps the row layout the same for read and unread
        // rows.
        if (announcement.getState().equals("0")) {
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadView.setVisibility(View.INVISIBLE);
        }

        return converView;
    }

    private LayoutInflater inflater;
}
