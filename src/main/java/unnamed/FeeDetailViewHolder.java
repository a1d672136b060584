/*
 * Holds the two text views of one fee row and the adapter passed at construction; the fields are
 * public so the adapter can fill them directly.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.activity.FeeDetailAdapter;

/**
 * A row of the fee detail list: the fee item (label) and its amount (value).
 */
public class FeeDetailViewHolder {
    public TextView value;
    public TextView label;

    final FeeDetailAdapter adapter;

    public FeeDetailViewHolder(FeeDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
