/*
 * Holds the date, status and amount text views of one bill row. The owning
 * QueryBillListViewAdapter can then fill them without looking them up again.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.adapter.QueryBillListViewAdapter;

/**
 * 账单ListItem的ViewHolde
 */
public class BillViewHolder {

    final QueryBillListViewAdapter adapter;
    /**
     * dateText：发生日期
     * statusText：状态
     * amountText：账单金额
     */

    public TextView dateText;
    public TextView statusText;
    public TextView amountText;

    public BillViewHolder(QueryBillListViewAdapter queryBillListViewAdapter) {
        adapter = queryBillListViewAdapter;
    }

}
