/*
 * Holds the cover, icon, title, subtitle, price and date views of one list row. Static accessors
 * take the holder as their first argument. Each setter stores the view and returns it, so a view
 * can be assigned and used in one expression. Every field starts null, and a getter returns null
 * until its setter has run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ListItemViews {

    private ImageView coverImage = null;
    private ImageView iconImage = null;
    private TextView titleText = null;
    private TextView subtitleText = null;
    private TextView priceText = null;
    private TextView dateText = null;

    /**
     * A null holder makes this and every other accessor throw NullPointerException.
     */
    public static ImageView getCoverImage(ListItemViews views) {
        return views.coverImage;
    }

    public static ImageView setCoverImage(ListItemViews views, ImageView coverImage) {
        views.coverImage = coverImage;
        return coverImage;
    }

    public static TextView setTitleText(ListItemViews views, TextView titleText) {
        views.titleText = titleText;
        return titleText;
    }

    public static ImageView setIconImage(ListItemViews views, ImageView iconImage) {
        views.iconImage = iconImage;
        return iconImage;
    }

    public static TextView getTitleText(ListItemViews views) {
        return views.titleText;
    }

    public static TextView setSubtitleText(ListItemViews views, TextView subtitleText) {
        views.subtitleText = subtitleText;
        return subtitleText;
    }

    public static TextView getSubtitleText(ListItemViews views) {
        return views.subtitleText;
    }

    public static TextView setPriceText(ListItemViews views, TextView priceText) {
        views.priceText = priceText;
        return priceText;
    }

    public static TextView getPriceText(ListItemViews views) {
        return views.priceText;
    }

    public static TextView setDateText(ListItemViews views, TextView dateText) {
        views.dateText = dateText;
        return dateText;
    }

    public static TextView getDateText(ListItemViews views) {
        return views.dateText;
    }

}
