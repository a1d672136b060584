/*
 * Binds a list of fee items to rows of property_fee_detail_item, keeping a view holder in each
 * row's tag so recycled rows skip the view lookups. Each row shows the item name and end date as
 * the label and the amount with a yuan sign as the value.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.FeeDetailViewHolder;
import unnamed.FeeItem;

/**
 * The fees of the order on the detail screen: item name and end date, amount.
 */
public class FeeDetailAdapter extends BaseAdapter {

    private final List<FeeItem> fees;
    private final LayoutInflater inflater;

    public FeeDetailAdapter(Context context, List<FeeItem> fees) {
        // The list is kept by reference, so a caller that changes it must notify the adapter for
        // the rows to follow.
        this.fees = fees;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fees.size();
    }

    @Override
    public Object getItem(int position) {
        return fees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeeDetailViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.property_fee_detail_item, null);
            holder = new FeeDetailViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.value = (TextView) convertView.findViewById(R.id.fee_detail_value);
            convertView.setTag(holder);
        } else {
            holder = (FeeDetailViewHolder) convertView.getTag();
        }
        FeeItem fee = fees.get(position);
        // Name and end date are separated by two spaces; item "水费" with end date E shows as "水费
        // E".
        holder.label.setText(fee.itemname + "  " + fee.enddate);
        // The amount is shown as stored with the sign in front; a fee of 120.00 shows as
        // "￥120.00".
        holder.value.setText("￥" + fee.fee);
        return convertView;
    }
}
