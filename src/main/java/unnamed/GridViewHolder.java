/*
 * Plain holder for one grid cell's icon, title and container views; it keeps a reference to the
 * owning GridViewAdapter but does no work itself.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.activity.GridViewAdapter;

public class GridViewHolder {
    final GridViewAdapter adapter;
    public ImageView icon;
    public TextView title;
    public LinearLayout container;

    public GridViewHolder(final GridViewAdapter adapter) {
	this.adapter = adapter;
    }
}
