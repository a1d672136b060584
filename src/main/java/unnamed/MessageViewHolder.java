/*
 * Holds the date, time and content text views of one message row.
 */
package unnamed;

import android.widget.TextView;

public class MessageViewHolder {
    TextView dateView = null;
    TextView timeView = null;
    TextView contentView = null;

}
