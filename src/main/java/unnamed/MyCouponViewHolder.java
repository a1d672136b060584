/*
 * Holds the views of one coupon list row, reached only through static get and set pairs that take
 * the holder as their first argument. Each setter stores one view, and the matching getter returns
 * whatever was stored last. This lets views found once in a row's layout be read back later
 * without searching it again.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Classname: MyCouponViewHolder
 */
public class MyCouponViewHolder {
    /**
     * All fields start null and stay null until the matching static setter is called. Every
     * accessor reads the holder it is given, so a null holder throws NullPointerException.
     */
    private TextView titleText = null;
    /**
     * Price view of the row, stored by setPriceText and read by getPriceText.
     */
    private TextView priceText = null;
    private TextView dateText = null;
    private TextView statusText = null;
    private TextView amountText = null;
    /**
     * Detail layout of the row; the setter and getter for it are named container rather than
     * detail.
     */
    private LinearLayout container = null;

    public static TextView getTitleText(MyCouponViewHolder holder) {
        return holder.titleText;
    }

    /**
     * The setters return the view they store, so a caller can assign and use it in one expression.
     */
    public static TextView setTitleText(MyCouponViewHolder holder,
                                        TextView titleText) {
        holder.titleText = titleText;
        return titleText;
    }

    public static TextView getPriceText(MyCouponViewHolder holder) {
        return holder.priceText;
    }

    public static TextView setPriceText(MyCouponViewHolder holder,
                                        TextView priceText) {
        holder.priceText = priceText;
        return priceText;
    }

    public static TextView getDateText(MyCouponViewHolder holder) {
        return holder.dateText;
    }

    /**
     * Stores and returns the same reference, so passing null clears the slot and returns null.
     */
    public static TextView setDateText(MyCouponViewHolder holder, TextView dateText) {
        holder.dateText = dateText;
        return dateText;
    }

    /**
     * The view passed as detailLayout is what getContainer later returns.
     */
    public static LinearLayout setContainer(MyCouponViewHolder holder,
                                            LinearLayout detailLayout) {
        holder.container = detailLayout;
        return detailLayout;
    }

    /**
     * A new status view replaces the old one; the holder keeps only the last one set.
     */
    public static TextView setStatusText(MyCouponViewHolder holder,
                                         TextView statusText) {
        holder.statusText = statusText;
        return statusText;
    }

    public static TextView getStatusText(MyCouponViewHolder holder) {
        return holder.statusText;
    }

    public static TextView setAmountText(MyCouponViewHolder holder,
                                         TextView amountText) {

        // Same store-and-return pattern as the other setters.
        holder.amountText = amountText;
        return amountText;
    }

    public static TextView getAmountText(MyCouponViewHolder holder) {
        return holder.amountText;
    }

    /**
     * Returns the layout last given to setContainer, or null before any call.
     */
    public static LinearLayout getContainer(MyCouponViewHolder holder) {
        return holder.container;
    }
}
