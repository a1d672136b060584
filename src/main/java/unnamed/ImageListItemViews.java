/*
 * Holds the cover, icon, title, subtitle, price and date views of one image list row, so an
 * adapter can reuse them. Access goes through static accessors that take the holder as their first
 * argument. Each setter stores the view and also returns it, so a caller can assign a found view
 * and use it in one expression. Every field starts null, and a getter returns null until its
 * setter has run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageListItemViews {

    private ImageView coverImage = null;
    private ImageView iconImage = null;
    private TextView titleText = null;
    private TextView subtitleText = null;
    private TextView priceText = null;
    private TextView dateText = null;

    public static ImageView getCoverImage(ImageListItemViews views) {
        return views.coverImage;
    }

    /**
     * The holder must be non-null; a null holder makes this and every other accessor throw
     * NullPointerException.
     */
    public static ImageView setCoverImage(ImageListItemViews views, ImageView coverImage) {
        views.coverImage = coverImage;
        return coverImage;
    }

    public static TextView setTitleText(ImageListItemViews views, TextView titleText) {
        views.titleText = titleText;
        return titleText;
    }

    public static ImageView setIconImage(ImageListItemViews views, ImageView iconImage) {
        views.iconImage = iconImage;
        return iconImage;
    }

    public static TextView getTitleText(ImageListItemViews views) {
        return views.titleText;
    }

    public static TextView setSubtitleText(ImageListItemViews views, TextView subtitleText) {
        views.subtitleText = subtitleText;
        return subtitleText;
    }

    public static TextView getSubtitleText(ImageListItemViews views) {
        return views.subtitleText;
    }

    public static TextView setPriceText(ImageListItemViews views, TextView priceText) {
        views.priceText = priceText;
        return priceText;
    }

    public static TextView getPriceText(ImageListItemViews views) {
        return views.priceText;
    }

    public static TextView setDateText(ImageListItemViews views, TextView dateText) {
        views.dateText = dateText;
        return dateText;
    }

    public static TextView getDateText(ImageListItemViews views) {
        return views.dateText;
    }

}
