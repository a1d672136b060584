/*
 * Holds one notice row's date, title, time and unread views for reuse by NoticeListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class NoticeViewHolder {

    TextView dateView = null;
    TextView titleView = null;
    TextView timeView = null;
    ImageView unreadView = null;
}
