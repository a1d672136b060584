/*
 * Caches the views of one goods row: cover, avatar, title, price, count, status and buy button.
 * Unlike the gift holders, it keeps no adapter and has only the implicit no-argument constructor.
 * All access goes through static methods that take the holder first, and each setter stores its
 * view and returns it.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder {
    /**
     * Every field starts explicitly null, so a getter called before its setter returns null.
     */
    private ImageView coverView = null;
    private ImageView avatarView = null;
    private TextView titleView = null;
    private TextView priceView = null;
    private TextView countView = null;
    private TextView statusView = null;
    private Button buyButton = null;

    /**
     * Returning the stored button lets the caller attach a listener to the result in the same
     * expression.
     */
    public static Button setBuyButton(GoodsViewHolder holder, Button buyButton) {
        holder.buyButton = buyButton;
        return buyButton;
    }

    public static ImageView setCoverView(GoodsViewHolder holder, ImageView coverView) {
        holder.coverView = coverView;
        return coverView;
    }

    public static TextView getTitleView(GoodsViewHolder holder) {
        return holder.titleView;
    }

    public static TextView setTitleView(GoodsViewHolder holder, TextView titleView) {
        holder.titleView = titleView;
        return titleView;
    }

    public static ImageView setAvatarView(GoodsViewHolder holder, ImageView avatarView) {
        holder.avatarView = avatarView;
        return avatarView;
    }

    public static TextView getPriceView(GoodsViewHolder holder) {
        return holder.priceView;
    }

    public static TextView setPriceView(GoodsViewHolder holder, TextView priceView) {
        holder.priceView = priceView;
        return priceView;
    }

    public static TextView getCountView(GoodsViewHolder holder) {
        return holder.countView;
    }

    public static TextView setCountView(GoodsViewHolder holder, TextView countView) {
        holder.countView = countView;
        return countView;
    }

    public static TextView getStatusView(GoodsViewHolder holder) {
        return holder.statusView;
    }

    public static TextView setStatusView(GoodsViewHolder holder, TextView statusView) {
        holder.statusView = statusView;
        return statusView;
    }

    public static ImageView getCoverView(GoodsViewHolder holder) {
        return holder.coverView;
    }

    /**
     * Returns the button stored by setBuyButton, or null if none has been stored yet.
     */
    public static Button getBuyButton(GoodsViewHolder holder) {
        return holder.buyButton;
    }
}
