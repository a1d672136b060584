package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity$MyAdapter1;

public class BillViewHolder {
    public TextView value;
    public TextView label;

    final PropertyFeeDetailActivity$MyAdapter1 adapter;

    public BillViewHolder(PropertyFeeDetailActivity$MyAdapter1 adapter) {
        this.adapter = adapter;
    }
}
