/*
 * Keeps one grid cell's title and icon views, so FilterAdapter can rebind a reused cell without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class FilterViewHolder {

    final GroupBuyingFilterFragment fragment;
    TextView titleView;
    ImageView iconView;

    public FilterViewHolder(GroupBuyingFilterFragment groupbuyingfilterfragment) {
        fragment = groupbuyingfilterfragment;
    }
}
