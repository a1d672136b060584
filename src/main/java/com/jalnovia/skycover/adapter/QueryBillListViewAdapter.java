/*
 * Lists bills, one row per bill with its name, a paid or unpaid label, the formatted fee and a
 * status icon. It builds on the generic BaseAdapter for the item list and context. Unpaid bills
 * get a red label and a hidden icon. Paid bills get a grey label and an icon chosen from the pay
 * tag, where "1" and "2" select different drawables.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BillItem;
import unnamed.BillViewHolder;

public class QueryBillListViewAdapter extends BaseAdapter<BillItem> {
    /**
     * Holds the icon of the row most recently bound; it is looked up again from the row view on
     * every getView call.
     */
    private ImageView   statusIcon;
    private String             payStatus;

    public QueryBillListViewAdapter(Context context, List<BillItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BillItem item = (BillItem) getItems().get(position);

        BillViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BillViewHolder(this);
            convertView = View.inflate(context, R.layout.list_item_bill, null);
            // The views are filled by content: amountText shows the pay-status label and
            // statusText shows the formatted fee.
            viewHolder.dateText = (TextView) convertView
                    .findViewById(R.id.item_bill_date);
            viewHolder.amountText = (TextView) convertView
                    .findViewById(R.id.item_bill_pay_status);
            viewHolder.statusText = (TextView) convertView
                    .findViewById(R.id.item_bill_amount);
            // The icon is not stored in the holder, so it is found with findViewById in both the
            // new-row and the recycled-row branches.
            statusIcon = (ImageView) convertView
                    .findViewById(R.id.item_bill_status_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BillViewHolder) convertView.getTag();
            statusIcon = (ImageView) convertView
                    .findViewById(R.id.item_bill_status_icon);
        }

        viewHolder.dateText.setText(item.itemname);
        // Only a tag of exactly "0" counts as unpaid; null and every other value take the paid
        // branch.
        if ("0".equals(item.paytag)) {
            payStatus = "未支付";
            viewHolder.amountText.setTextColor(Color.rgb(255, 83, 83));
            statusIcon.setVisibility(View.INVISIBLE);
        } else {
            payStatus = "已支付";
            viewHolder.amountText.setTextColor(Color.rgb(164, 164, 164));
            // Tag "2" and tag "1" each pick a drawable. Any other paid tag sets no drawable but
            // still makes the icon visible.
            if ("2".equals(item.paytag))
                statusIcon.setBackgroundResource(R.drawable.bill_status_offline);
            else if ("1".equals(item.paytag))
                statusIcon.setBackgroundResource(R.drawable.bill_status_online);
            statusIcon.setVisibility(View.VISIBLE);
        }

        viewHolder.amountText.setText(payStatus);
        viewHolder.statusText.setText(AppUtils.formatPrice(item.fee));

        return convertView;
    }
}
