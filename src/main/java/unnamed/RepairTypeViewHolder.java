/*
 * Holds the title and subtitle texts, icon and arrow image of one repair-type row, together with
 * the RepairTypeAdapter passed in at construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.RepairTypeAdapter;

public class RepairTypeViewHolder {

    public TextView titleText;
    public TextView subtitleText;
    public ImageView icon;
    public ImageView arrowIcon;

    final RepairTypeAdapter adapter;

    public RepairTypeViewHolder(RepairTypeAdapter repairTypeAdapter) {

        adapter = repairTypeAdapter;

    }
}
