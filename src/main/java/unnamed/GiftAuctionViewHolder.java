/*
 * Caches the cover, name, icon, price, count and time views of one gift auction row. The fields
 * are private and reached only through static get and set methods that take the holder as their
 * first argument. Each setter returns the view it stored, so a caller can assign and use the view
 * in one expression. A getter returns null until its matching setter has run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.GiftAuctionAdapter;

public class GiftAuctionViewHolder {
    /**
     * Adapter that created this holder; final, so it is set once by the constructor.
     */
    final GiftAuctionAdapter adapter;

    private ImageView coverView;
    private TextView nameView;
    private ImageView iconView;
    private TextView priceView;
    private TextView countView;
    private TextView timeView;

    public GiftAuctionViewHolder(GiftAuctionAdapter adapter) {
        this.adapter = adapter;
    }

    public static ImageView getCoverView(GiftAuctionViewHolder holder) {
        return holder.coverView;
    }

    /**
     * Returns its argument unchanged after storing it, so setCoverView(h, v) evaluates to v.
     */
    public static ImageView setCoverView(GiftAuctionViewHolder holder, ImageView coverView) {
        holder.coverView = coverView;
        return coverView;
    }

    public static TextView setNameView(GiftAuctionViewHolder holder, TextView nameView) {
        holder.nameView = nameView;
        return nameView;
    }

    public static TextView getTimeView(GiftAuctionViewHolder holder) {
        return holder.timeView;
    }

    public static ImageView setIconView(GiftAuctionViewHolder holder, ImageView iconView) {
        holder.iconView = iconView;
        return iconView;
    }

    public static TextView setPriceView(GiftAuctionViewHolder holder, TextView priceView) {
        holder.priceView = priceView;
        return priceView;
    }

    public static ImageView getIconView(GiftAuctionViewHolder holder) {
        return holder.iconView;
    }

    public static TextView setCountView(GiftAuctionViewHolder holder, TextView countView) {
        holder.countView = countView;
        return countView;
    }

    public static TextView getNameView(GiftAuctionViewHolder holder) {
        return holder.nameView;
    }

    public static TextView setTimeView(GiftAuctionViewHolder holder, TextView timeView) {
        holder.timeView = timeView;
        return timeView;
    }

    public static TextView getPriceView(GiftAuctionViewHolder holder) {
        return holder.priceView;
    }

    public static TextView getCountView(GiftAuctionViewHolder holder) {
        return holder.countView;
    }
}
