/*
 * Groups fee items into sections by the month of their end date, for a list with pinned headers.
 * setFees sorts the fees, builds a month-to-fees map plus an ordered list of month titles, and
 * redraws. Section lookups go through the month list to the map, and headers show the month title.
 * Rows show a checkbox with the fee name and the price in yuan. getFlatPosition converts a section
 * index into the offset of its first item in the combined list.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.FeeEndDateComparator;
import unnamed.FeeItem;
import unnamed.FeeViewHolder;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class QueryFeeListViewAdapter extends SectionedBaseAdapter {
    /**
     * Month title to its fees. Each key appears in dates exactly once, because a month is added to
     * both only when first seen.
     */
    private Map<String, List<FeeItem>> feesByDate = new HashMap<String, List<FeeItem>>();
    /**
     * Month titles in first-seen order, which follows the sort order; section n is dates.get(n).
     */
    private List<String>               dates      = new ArrayList<String>();
    private List<FeeItem>              fees;

    public FeeItem getFee(int section, int position) {
        return feesByDate.get(dates.get(section)).get(position);
    }

    /**
     * Adds up the sizes of all sections before the given one. For example, with section sizes 2, 3
     * and 4, getFlatPosition(2) returns 2 + 3 = 5, the flat index of section 2's first item.
     */
    public int getFlatPosition(int position) {
        int result = 0;
        String date = "";
        for (int i = 0; i < position; i++) {
            date = dates.get(i);
            result += feesByDate.get(date).size();
        }
        return result;
    }

    @Override
    public Object getItem(int section, int position) {
        return getFee(section, position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Returns the position within the section, so ids repeat across sections.
        return position;
    }

    @Override
    public int getSectionCount() {
        return dates.size();
    }

    @Override
    public int getCountForSection(int section) {
        return feesByDate.get(dates.get(section)).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView,
            ViewGroup parent) {
        // Two lookups: the section index gives the month, and the month gives that section's list.
        final FeeItem item = feesByDate.get(dates.get(section)).get(position);
        FeeViewHolder viewHolder;
        View layout = convertView;

        if (layout == null) {
            viewHolder = new FeeViewHolder(this);
            layout = View.inflate(parent.getContext(), R.layout.list_item_fee,
                    null);
            viewHolder.checkBox = (CheckBox) layout
                    .findViewById(R.id.item_fee_checkBox_name);
            viewHolder.nameText = (TextView) layout
                    .findViewById(R.id.item_fee_name);
            layout.setTag(viewHolder);
        } else {
            viewHolder = (FeeViewHolder) layout.getTag();
        }

        // 设置选中状态
        if ("0".equals(item.isChecked))
            viewHolder.checkBox.setChecked(true);
        else
            viewHolder.checkBox.setChecked(false);
        // 设置费用项目名称
        viewHolder.checkBox.setText(item.itemname);
        // 设置费用价格
        viewHolder.nameText.setText(AppUtils.formatPrice(item.fee) + " 元");

        return layout;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView,
            ViewGroup parent) {
        LinearLayout layout = null;

        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(
                    R.layout.list_fee_section_header, null);
        } else {
            layout = (LinearLayout) convertView;
        }

        ((TextView) layout.findViewById(R.id.item_fee_payment_date))
                .setText(dates.get(section));
        return layout;
    }

    // Groups the fees into sections keyed by the formatted month of their end date
    public void setFees(List<FeeItem> fees) {
        // Both containers are cleared first, so a second call rebuilds the sections instead of
        // adding to the old ones.
        feesByDate.clear();
        dates.clear();
        this.fees = fees;
        // Sorts the caller's list in place, so the caller also sees the new order, and the
        // sections come out in this order.
        Collections.sort(fees, new FeeEndDateComparator(this));

        List<FeeItem> list;
        int size = this.fees.size();
        String month;
        for (int i = 0; i < size; i++) {
            // Every fee whose end date formats to the same month title goes into one section. For
            // example, end dates in Jan, Jan and Feb give two sections, Jan with 2 fees and Feb
            // with 1.
            month = AppUtils.formatMonthTitle(this.fees.get(i).enddate);
            if (feesByDate.containsKey(month)) {
                list = feesByDate.get(month);
                list.add(this.fees.get(i));
            } else {
                list = new ArrayList<FeeItem>();
                list.add(this.fees.get(i));
                feesByDate.put(month, list);
                dates.add(month);
            }
        }
        this.notifyDataSetChanged();
    }
}
