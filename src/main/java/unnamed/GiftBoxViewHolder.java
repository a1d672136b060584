/*
 * Caches the badge, icon, image, name and price views of one gift box row. Access goes through
 * static get and set methods that take the holder first. Each setter stores the view and returns
 * that same view, so the call can be chained into a cast or a further call. A getter returns null
 * for any view not yet set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.GiftBoxAdapter;
import com.jalnovia.skycover.ui.widget.RotateTextView;

public class GiftBoxViewHolder {
    private RotateTextView badgeView;
    /**
     * Set once by the constructor and never changed afterwards.
     */
    final GiftBoxAdapter adapter;
    private ImageView iconView;
    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;

    public GiftBoxViewHolder(GiftBoxAdapter adapter) {
        this.adapter = adapter;
    }

    public static ImageView setIconView(GiftBoxViewHolder holder, ImageView iconView) {
        holder.iconView = iconView;
        return iconView;
    }

    public static TextView setNameView(GiftBoxViewHolder holder, TextView nameView) {
        holder.nameView = nameView;
        return nameView;
    }

    public static RotateTextView getBadgeView(GiftBoxViewHolder holder) {
        return holder.badgeView;
    }

    /**
     * The badge is typed as a RotateTextView rather than a plain TextView, so callers keep the
     * subtype without casting.
     */
    public static RotateTextView setBadgeView(GiftBoxViewHolder holder, RotateTextView badgeView) {
        holder.badgeView = badgeView;
        return badgeView;
    }

    public static ImageView getIconView(GiftBoxViewHolder holder) {
        return holder.iconView;
    }

    public static ImageView setImageView(GiftBoxViewHolder holder, ImageView imageView) {
        holder.imageView = imageView;
        return imageView;
    }

    public static TextView setPriceView(GiftBoxViewHolder holder, TextView priceView) {
        holder.priceView = priceView;
        return priceView;
    }

    public static ImageView getImageView(GiftBoxViewHolder holder) {
        return holder.imageView;
    }

    public static TextView getNameView(GiftBoxViewHolder holder) {
        return holder.nameView;
    }

    public static TextView getPriceView(GiftBoxViewHolder holder) {
        return holder.priceView;
    }
}
