/*
 * Binds each received message to a three-text row. A new row is inflated and its views are looked
 * up once into a MessageViewHolder stored as the row's tag. Every bind then rewrites the date,
 * time and content, so no text from a message shown earlier in a recycled row remains.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.skycover.activity.JMessageActivity;

/**
 * List adapter over the activity's message list, read live on every call.
 */
public class PushMessageAdapter extends BaseAdapter {
    /**
     * Obtained from the Context passed in, which need not be the activity that supplies the list.
     */
    private LayoutInflater inflater;
    final JMessageActivity activity;

    public PushMessageAdapter(final JMessageActivity activity, Context context) {
	this.activity = activity;
	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Any change to the activity's list must be followed by a notify, or the count and rows
     * disagree.
     */
    @Override
    public int getCount() {
	return JMessageActivity.getMessageList(this.activity).size();
    }

    @Override
    public Object getItem(int position) {
	return getMessage(position);
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside the activity's current
     * list, for example after the list shrank without a notify.
     */
    public MessageItem getMessage(int position) {
	return JMessageActivity.getMessageList(this.activity).get(position);
    }

    /**
     * The row position serves as the id, so ids shift when rows are inserted.
     */
    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// Reads the list directly, giving the same item getMessage would.
	MessageItem message = JMessageActivity.getMessageList(this.activity).get(position);
	MessageViewHolder holder;
	// Inflate and look up the views only for a new row. Recycled rows reuse the holder stored in
	// their tag.
	if (convertView == null) {
	    holder = new MessageViewHolder();
	    // Inflated with a null parent, so the layout parameters on the row's root in the XML are
	    // not resolved against the list.
	    convertView = inflater.inflate(R.layout.item_messsage, null);
	    holder.dateView = (TextView) convertView.findViewById(R.id.date_message);
	    holder.timeView = (TextView) convertView.findViewById(R.id.time_message);
	    holder.contentView = (TextView) convertView.findViewById(R.id.content_message);

	    convertView.setTag(holder);
	} else {
	    holder = (MessageViewHolder) convertView.getTag();
	}
	// One timestamp feeds both the date and the time columns.
	Long date = message.getDate();
	String datetm = DateTimeUtils.formatDate(date);
	String timetm = DateTimeUtils.formatTime(date);
	holder.dateView.setText(datetm);
	holder.timeView.setText(timetm);
	holder.contentView.setText(message.getContent());
	return convertView;
    }

}
