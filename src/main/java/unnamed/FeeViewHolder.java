/*
 * Holds the name label and checkbox of one fee-package row so that QueryFeeListViewAdapter can
 * fill them without repeated view lookups.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.QueryFeeListViewAdapter;

/**
 * 套餐详情ListItem的ViewHolde
 */
public class FeeViewHolder {
    final QueryFeeListViewAdapter adapter;
    /**
     * nameText：名字
     * checkBox：复选框
     */

    public TextView nameText;
    public CheckBox checkBox;

    public FeeViewHolder(QueryFeeListViewAdapter queryFeeListViewAdapter) {
        adapter = queryFeeListViewAdapter;
    }
}
