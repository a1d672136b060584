/*
 * Groups one row's image, texts, rating bar and count view. The final activity field is the only
 * value fixed at construction; any view field never assigned stays null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnovia.skycover.activity.XListViewActivity;

/**
 * Holds one row's views. Only the activity is set here; the caller assigns every view field after
 * construction.
 */
public final class RepairOrderViewHolder {

    public ImageView imageView;
    public TextView titleText;
    public TextView contentText;
    public TextView statusText;
    public TextView timeText;
    final XListViewActivity activity;
    public RatingBar ratingBar;
    public TextView countText;

    public RepairOrderViewHolder(XListViewActivity activity) {
        this.activity = activity;

    }

}
