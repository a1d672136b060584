/*
 * Caches the child views of one LinliquanListAdapter row so they can be reused without searching
 * the layout again. Every field starts null and is filled only by the code that builds the row.
 * Callers therefore cannot assume a given field is non-null.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.LinliquanListAdapter;

public class ListItemHolder {
    public TextView  label       = null;
    public TextView  subLabel    = null;
    public ImageView thumbnail   = null;
    public ImageView arrow       = null;
    public LinearLayout layout   = null;
    public ImageView badge       = null;
    public GridView   gridView   = null;
    public TextView   footnote   = null;
    public ImageView  star       = null;
    public TextView   countText  = null;
    public TextView   nameText   = null;
    public TextView   priceText  = null;
    public TextView   descText   = null;
    public ImageView  icon       = null;
    final LinliquanListAdapter adapter;

    public ListItemHolder(final LinliquanListAdapter adapter) {
        this.adapter = adapter;
    }
}
