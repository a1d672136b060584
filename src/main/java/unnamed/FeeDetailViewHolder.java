package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity$MyAdapter1;

/**
 * A row of the fee detail list: the fee item (label) and its amount (value).
 */
public class FeeDetailViewHolder {
    public TextView value;
    public TextView label;

    final PropertyFeeDetailActivity$MyAdapter1 adapter;

    public FeeDetailViewHolder(PropertyFeeDetailActivity$MyAdapter1 adapter) {
        this.adapter = adapter;
    }
}
