/*
 * Shows second-hand market categories as coloured name tiles with a check icon, in either
 * multi-select or single-select mode. Each tile's colour comes from the category's "r,g,b" string.
 * toggleSelect is called with a row's view; it flips the item's selection flag and updates that
 * view directly. In single mode it also remembers selectedPosition and selectedIcon so the
 * previous choice can be cleared. getSelectedIds joins the ids of all selected items with
 * semicolons.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.SecondMarketCategory;
import unnamed.MarketTypeViewHolder;

public class SecondMarketTypeAdapter extends BaseAdapter<SecondMarketCategory> {

	private ImageView selectedIcon;
	/**
	 * Meaningful only in single-select mode. Together with selectedIcon it records the one
	 * selected row.
	 */
	private int selectedPosition = -1; // 记录单选选中的position，-1代表不选
	private boolean multiSelect;

	public SecondMarketTypeAdapter(Context context, List<SecondMarketCategory> items, boolean multiSelect) {
		super(context, items);
		this.multiSelect = multiSelect;
	}

	@Override
	public int getCount() {
		return getItems().size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SecondMarketCategory item2 = getItems().get(position);
		// backgroundColor must contain at least three comma-separated integers. For example,
		// "255,128,0" gives Color.rgb(255, 128, 0). Fewer parts or non-numeric parts throw.
		String[] rgb = item2.getBackgroundColor().split(",");
		int r = Integer.parseInt(rgb[0]);
		int g = Integer.parseInt(rgb[1]);
		int b = Integer.parseInt(rgb[2]);

		// A new holder is built on every call. For recycled rows it is replaced by the one stored
		// in the tag.
		MarketTypeViewHolder holder = new MarketTypeViewHolder(this);
		if (convertView == null) {
			convertView = inflateView(2130968955, null);
			holder.nameView = (TextView) convertView.findViewById(2131428937);
			holder.iconView = (ImageView) convertView.findViewById(2131428938);
			holder.iconView.setImageResource(2130837595);
			holder.nameView.setTextSize(15);
			holder.nameView.setTextColor(-1);
			convertView.setTag(holder);

		} else {
			holder = (MarketTypeViewHolder) convertView.getTag();
		}
		holder.nameView.setText(item2.getTypeName());
		// In multi-select mode a selected item gets the fixed highlight colour. Single-select mode
		// always shows the item's own colour.
		holder.nameView.setBackgroundColor(multiSelect && item2.isSelect() ? 0xff0081cb : Color.rgb(r, g, b));

		return convertView;
	}

	public void toggleSelect(int position, View rowView) {
		if (multiSelect) {
			// Multi-select flips each item on its own: selecting shows the icon and highlight, and
			// deselecting hides the icon and restores the item's own colour.
			if (!getItems().get(position).isSelect()) {
				rowView.findViewById(2131428938).setVisibility(View.VISIBLE);
				getItems().get(position).setSelect(true);

				rowView.findViewById(2131428937).setBackgroundColor(0xff0081cb);
			} else {
				rowView.findViewById(2131428938).setVisibility(View.GONE);
				getItems().get(position).setSelect(false);

				String[] rgb = getItems().get(position).getBackgroundColor().split(",");
				int r = Integer.parseInt(rgb[0]);
				int g = Integer.parseInt(rgb[1]);
				int b = Integer.parseInt(rgb[2]);

				rowView.findViewById(2131428937).setBackgroundColor(Color.rgb(r, g, b));
			}
		} else {
			if (!getItems().get(position).isSelect()) {
				// 以前没有选中的按钮,将这个按钮图标显示.
				if (-1 == selectedPosition) {
					selectedIcon = (ImageView) rowView.findViewById(2131428938);
					selectedIcon.setVisibility(View.VISIBLE);
					getItems().get(position).setSelect(true);
					// 记录当前被选中的position
					selectedPosition = position;
				} else if (position != selectedPosition) {
					// Switching rows hides the icon remembered from the earlier row and clears
					// that item's flag before marking this one.
					selectedIcon.setVisibility(View.GONE);
					getItems().get(selectedPosition).setSelect(false);

					selectedIcon = (ImageView) rowView.findViewById(2131428938);
					selectedIcon.setVisibility(View.VISIBLE);
					getItems().get(position).setSelect(true);
					selectedPosition = position;
				}
			} else {
				// Tapping the already selected item again deselects it, leaving nothing selected.
				selectedIcon.setVisibility(View.GONE);
				getItems().get(selectedPosition).setSelect(false);
				// 清空被选中的图标,清空被选中的按钮的选中状态,并清空当前记录的position
				selectedIcon = null;
				selectedPosition = -1;
			}
		}
	}

	/**
	 * 用于多选，返回选中的id
	 */
	public String getSelectedIds() {
		// Returns "" when nothing is selected. Selected ids "3" and "7" give "3;7".
		String ids = "";
		for (SecondMarketCategory item : getItems()) {
			if (item.isSelect()) {
				if (ids.equals("")) {
					ids = item.getTypeId();
				} else {
					ids = ids + ";" + item.getTypeId();
				}
			}
		}
		return ids;
	}
}
