/*
 * Plain holder of the widgets of one complaint row, four text views and an icon, kept as public
 * fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.activity.HistoryComplaintActivity;

public final class HistoryComplaintViewHolder {
	final HistoryComplaintActivity activity;

	public HistoryComplaintViewHolder(final HistoryComplaintActivity activity) {
		this.activity = activity;
	}

	public TextView type;
	public TextView time;
	public TextView content;
	public TextView status;
	public ImageView icon;
}
