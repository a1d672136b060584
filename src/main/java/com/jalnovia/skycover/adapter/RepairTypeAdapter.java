/*
 * Shows repair categories as rows with an icon, an arrow, a name and a description. setRepairs
 * replaces the whole list in place and refreshes. getView alternates the icon pair by row parity
 * and hides any text field whose value is null or empty.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RepairItem;
import unnamed.RepairTypeViewHolder;

/**
 * 维修类型适配器
 */
public class RepairTypeAdapter extends android.widget.BaseAdapter {

    private static final String TAG = RepairTypeAdapter.class.getSimpleName();
    private List<RepairItem> repairs;
    private LayoutInflater inflater;

    public RepairTypeAdapter(Context ctx) {
        // 初始化列表项数据
        repairs = new ArrayList<RepairItem>();
        // 初始化布局填充器
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until setRepairs is called again. A null argument throws from addAll.
     */
    public void setRepairs(List<RepairItem> repairs) {
        this.repairs.clear();
        this.repairs.addAll(repairs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return repairs.size();
    }

    @Override
    public Object getItem(int position) {
        return getRepair(position);
    }

    public RepairItem getRepair(int position) {
        return repairs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RepairTypeViewHolder holder = null;
        // The four views are looked up once per inflated row and cached in the tag. Recycled rows
        // reuse them.
        if (convertView == null) {
            holder = new RepairTypeViewHolder(this);
            convertView = inflater.inflate(2130968932, null);
            holder.titleText = (TextView) convertView.findViewById(2131428869);
            holder.subtitleText = (TextView) convertView.findViewById(2131428870);
            holder.icon = (ImageView) convertView.findViewById(2131428867);
            holder.arrowIcon = (ImageView) convertView.findViewById(2131428868);
            convertView.setTag(holder);
        } else {
            holder = (RepairTypeViewHolder) convertView.getTag();
        }
        // Even positions (0, 2, 4…) use the first icon and arrow pair and odd positions the
        // second, so rows alternate.
        if (position % 2 == 0) {
            holder.icon.setBackgroundResource(2130838589);
            holder.arrowIcon.setBackgroundResource(2130838591);
        } else {
            holder.icon.setBackgroundResource(2130838590);
            holder.arrowIcon.setBackgroundResource(2130838592);
        }

        RepairItem repair = repairs.get(position);
        // Visibility is set in both branches because a recycled row may still carry GONE or
        // VISIBLE from the item it showed before.
        if (repair.repairName != null && !"".equals(repair.repairName)) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(repair.repairName);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // Same rule for the description: null or "" hides the subtitle entirely.
        if (repair.repairDescription != null && !"".equals(repair.repairDescription)) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(repair.repairDescription);
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }

        return convertView;
    }

}
