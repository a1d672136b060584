/*
 * Lists inventory items as bold centered text rows, each showing the item's name. getView reuses
 * rows through a TextHolderTwo kept in the view tag, and getItem and getItemAt both return the
 * item at a position.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHolderTwo;
import unnamed.InventoryItem;

public class InvOptionsAdapter extends android.widget.BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * The constructor replaces this null initializer with an empty list.
	 */
	private List<InventoryItem> mData = null;

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public InvOptionsAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<InventoryItem>();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	public InventoryItem getItemAt(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextHolderTwo holder;
		// The label view is looked up only when a row is first inflated; reused rows get it back
		// from the tag.
		if (null == convertView) {
			holder = new TextHolderTwo();
			convertView = mInflater.inflate(
					R.layout.list_item_text_only_in_center_bold, null);
			TextHolderTwo.setLabel(holder, (TextView) convertView.findViewById(2131428548));
			convertView.setTag(holder);
		} else {
			holder = (TextHolderTwo) convertView.getTag();
		}
		// The label shows the invItemName field read straight from the item.
		TextHolderTwo.getLabel(holder).setText(mData.get(position).invItemName);
		return convertView;
	}

}
