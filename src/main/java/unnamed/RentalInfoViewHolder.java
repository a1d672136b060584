/*
 * Holds the icon, title, subtitle and price views of one rental-info row so that RentalInfoAdapter
 * can fill them without repeated lookups. The view fields are public and stay null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.RentalInfoAdapter;

/**
 * Classname: RentalInfoViewHolder
 * <p/>
 * Description: 租用信息ListItem的ViewHolder
 */
public class RentalInfoViewHolder {

    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;

    final RentalInfoAdapter adapter;

    public RentalInfoViewHolder(RentalInfoAdapter rentalInfoAdapter) {
        adapter = rentalInfoAdapter;
    }
}
