package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Classname: ItemViewHolder2
 */
public class ItemViewHolder2 {
    /**
     * All fields start null and stay null until the matching static setter is called. Every
     * accessor reads the holder it is given, so a null holder throws NullPointerException.
     */
    private TextView titleText = null;
    private TextView priceText = null;
    private TextView dateText = null;
    private TextView statusText = null;
    private TextView amountText = null;
    private LinearLayout container = null;

    public static TextView getTitleText(ItemViewHolder2 holder) {
        return holder.titleText;
    }

    /**
     * The setters return the view they store, so a caller can assign and use it in one expression.
     */
    public static TextView setTitleText(ItemViewHolder2 holder,
                                        TextView titleText) {
        holder.titleText = titleText;
        return titleText;
    }

    public static TextView getPriceText(ItemViewHolder2 holder) {
        return holder.priceText;
    }

    public static TextView setPriceText(ItemViewHolder2 holder,
                                        TextView priceText) {
        holder.priceText = priceText;
        return priceText;
    }

    public static TextView getDateText(ItemViewHolder2 holder) {
        return holder.dateText;
    }

    public static TextView setDateText(ItemViewHolder2 holder, TextView dateText) {
        holder.dateText = dateText;
        return dateText;
    }

    /**
     * The view passed as detailLayout is what getContainer later returns.
     */
    public static LinearLayout setContainer(ItemViewHolder2 holder,
                                            LinearLayout detailLayout) {
        holder.container = detailLayout;
        return detailLayout;
    }

    public static TextView setStatusText(ItemViewHolder2 holder,
                                         TextView statusText) {
        holder.statusText = statusText;
        return statusText;
    }

    public static TextView getStatusText(ItemViewHolder2 holder) {
        return holder.statusText;
    }

    public static TextView setAmountText(ItemViewHolder2 holder,
                                         TextView amountText) {

        holder.amountText = amountText;
        return amountText;
    }

    public static TextView getAmountText(ItemViewHolder2 holder) {
        return holder.amountText;
    }

    public static LinearLayout getContainer(ItemViewHolder2 holder) {
        return holder.container;
    }
}
