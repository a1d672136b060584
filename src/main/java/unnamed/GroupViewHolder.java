/*
 * Caches the views of one question group header for convertView reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {

    TextView sortCodeView;
    TextView titleView;
    ImageView arrowView;
    View dividerView;
}
