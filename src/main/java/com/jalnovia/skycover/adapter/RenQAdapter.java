/*
 * Shows a growing list of strings as rows of title text plus a marker image. The image is visible
 * only on the row at selectedPosition. Callers append with addItems and move the mark with
 * setSelectedPosition, and both refresh the list so rows redraw with the new state.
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

import unnamed.ImageTitleHolder;

public class RenQAdapter extends android.widget.BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is marked before any selection is made. A value outside
     * 0..count-1 leaves every row unmarked.
     */
    private int selectedPosition = 0;
    private List<String> items = null;

    public RenQAdapter( Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<String>();
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // 刷新列表
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows its strings twice.
     */
    public void addItems(List<String> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * 获得item的数量
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 获得item对象
     */
    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }
    /**
     * 获得item对象文本
     */
    public String getItemText(int position) {
        return items.get(position);
    }

    /**
     * 获得item id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获得item 的view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTitleHolder holder = null;
        // Only a new row is inflated and given an ImageTitleHolder as its tag. Recycled rows reuse
        // that holder, which is why both visibility branches below must run on every bind.
        if (convertView == null) {
            holder = new ImageTitleHolder();
            convertView = inflater.inflate(2130968989, null);
            ImageTitleHolder.setTitleText(holder, (TextView) convertView
                    .findViewById(2131429009));
            ImageTitleHolder.setImageView(holder, (ImageView) convertView
                    .findViewById(2131429010));
            convertView.setTag(holder);
        } else {
            holder = (ImageTitleHolder) convertView.getTag();
        }
        ImageTitleHolder.getTitleText(holder).setText(items.get(position));
        // 根据选中状态来处理标志显示
        if (position == selectedPosition) {
            ImageTitleHolder.getImageView(holder).setVisibility(View.VISIBLE);
        } else {
            ImageTitleHolder.getImageView(holder).setVisibility(View.GONE);
        }
        return convertView;
    }
}
