/*
 * Lists plain strings as bold centered text rows, using the same layout as the inventory item
 * rows. setData replaces the list, and getView reuses rows through a TextHolderThree kept in the
 * view tag.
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

import unnamed.TextHolderThree;

public class InvTypeAdapter extends android.widget.BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;

	private List<String> mData = null;

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public InvTypeAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<String>();
	}

	/**
	 * Clears before adding, so the adapter shows exactly the given strings.
	 */
	public void setData(List<String> data) {
		mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	public String getItemAt(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextHolderThree holder;
		// A row is inflated and its label looked up only when there is no row to reuse.
		if (null == convertView) {
			holder = new TextHolderThree();
			convertView = mInflater.inflate(
					R.layout.list_item_text_only_in_center_bold, null);
			TextHolderThree.setLabel(holder, (TextView) convertView.findViewById(2131428548));
			convertView.setTag(holder);
		} else {
			holder = (TextHolderThree) convertView.getTag();
		}
		// The string itself is the label; a null entry gives the label no text.
		TextHolderThree.getLabel(holder).setText(mData.get(position));
		return convertView;
	}

}
