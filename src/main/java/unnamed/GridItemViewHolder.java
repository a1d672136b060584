/*
 * Holds the icon, title and photo grid views of one grid item.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class GridItemViewHolder {
    public ImageView iconView;
    public GridView photoGrid;
    public TextView titleView;

}
