/*
 * Caches one grid cell's image and title views for reuse, plus the GridAdaper that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.GridAdaper;

public class GridItemHolder {

    public ImageView image;

    public TextView title;
    final GridAdaper adapter;

    public GridItemHolder(final GridAdaper adapter) {
        this.adapter = adapter;
    }
}
