/*
 * Binds the message list rows: count, items and row contents all read the activity's messages
 * list, and each row shows a notice's title, abstract, read count and a date formatted by the
 * activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.MessageListActivity;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    /**
     * Data source for every adapter method; changes to the activity's list appear after
     * notifyDataSetChanged.
     */
    final MessageListActivity activity;
    private Context context;
    private List<Notice> items;
    private LayoutInflater inflater;

    @SuppressWarnings("unchecked")
    public MessageListAdapter(MessageListActivity activity, Context context,
            List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return activity.messages.size();
    }

    public Object getItem(int i) {
        return activity.messages.get(i);
    }

    /**
     * The row id is just the position, e.g. row 3 has id 3.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        View view = null;
        // Reuses a recycled row when the list offers one, otherwise inflates a fresh row without
        // attaching it to the parent.
        if (convertView != null) {
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.aisun_message_list_item, null);
        }

        // The four view lookups run on every bind, since no holder is kept in the row's tag.
        TextView txtNoticeTitle = (TextView) view.findViewById(R.id.message_title);
        TextView txtNoticeContent = (TextView) view.findViewById(R.id.message_content);
        TextView txtNoticeTime = (TextView) view.findViewById(R.id.message_time);
        TextView txtNoticeHits = (TextView) view.findViewById(R.id.message_hits);

        Notice notice = (Notice) activity.messages.get(i);
        String id = notice.id;
        txtNoticeTitle.setText(notice.noticename);
        txtNoticeContent.setText(notice.noticeabstract);
        txtNoticeHits.setText(notice.readcount);
        txtNoticeTime.setText((MessageListActivity.formatNoticeDate(activity, notice.addtime)));

        return view;
    }
}
