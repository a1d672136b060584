/*
 * Provides rows for the repair category list from a List of RepairTypeItem kept by reference, so
 * the caller's later changes to that list appear on the next refresh. getItem goes through the
 * typed getItemAt, and getView fills each fresh row from the item at its position.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.RepairTypeItem;

/**
 * Spinner adapter for the repair categories. Each row shows the item's name and uses getType as a
 * drawable resource for its icon.
 */
public class RepairCategoryAdapter extends BaseAdapter {

	final LaunchRepairActivity activity;
	private Context context;
	/**
	 * This is the caller's own list, not a copy; a null list would make getCount throw
	 * NullPointerException.
	 */
	private List<RepairTypeItem> items;


	public RepairCategoryAdapter(LaunchRepairActivity activity, Context context, List<RepairTypeItem> items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
	}



	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * A position outside the list throws IndexOutOfBoundsException from List.get.
	 */
	public RepairTypeItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, with no parent.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_select_feedback_type, null);
		// If inflate gives no view, binding is skipped and the method returns null.
		if (view != null) {
			TextView textView = (TextView) view
					.findViewById(R.id.textview_item);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.icon_item);
			textView.setText(items.get(position).getName());
			imageView.setImageResource(items.get(position).getType());
		}
		

		return view;

	}

}
