/*
 * Holds the name, price and date text views of one rental-record row for RentalRecordAdapter. The
 * views are private and reached only through static get/set pairs that take the holder first. Each
 * setter returns its argument, so a view can be cached and used in the same expression.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.adapter.RentalRecordAdapter;

/**
 * Classname: RentalRecordViewHolder
 * <p/>
 * Description: ListItem ViewHolder
 */
public class RentalRecordViewHolder {

    final RentalRecordAdapter adapter;
    /**
     * All three views stay null until their setters run, so a getter called before its setter
     * returns null.
     */
    private TextView nameText = null;

    private TextView priceText = null;

    private TextView dateText = null;

    /**
     * Only the adapter is set here; the views are attached separately through the static setters.
     */
    public RentalRecordViewHolder(RentalRecordAdapter rentalRecordAdapter) {
        this.adapter = rentalRecordAdapter;
    }

    public static TextView getNameText(RentalRecordViewHolder holder) {
        return holder.nameText;
    }

    /**
     * Example: setNameText(holder, view).setText(name) caches the view and fills it in one
     * statement.
     */
    public static TextView setNameText(RentalRecordViewHolder holder,
                                       TextView nameText) {
        holder.nameText = nameText;
        return nameText;
    }

    public static TextView getPriceText(RentalRecordViewHolder holder) {
        return holder.priceText;
    }

    public static TextView setPriceText(RentalRecordViewHolder holder,
                                        TextView priceText) {
        holder.priceText = priceText;
        return priceText;
    }

    public static TextView getDateText(RentalRecordViewHolder holder) {
        return holder.dateText;
    }

    public static TextView setDateText(RentalRecordViewHolder holder,
                                       TextView dateText) {
        holder.dateText = dateText;
        return dateText;
    }

}
