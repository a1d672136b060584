/*
 * Lists appointment templates as single centered text rows, each showing the template's name.
 * setData replaces the list, and getView reuses rows through a TextHolderOne kept in the view tag.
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

import unnamed.TextHolderOne;
import unnamed.AppointmentTemplet;

public class IMAppointmentTempletAdapter extends android.widget.BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * The null initializer is replaced in the constructor, so the field holds an empty list from
	 * construction on.
	 */
	private List<AppointmentTemplet> mData = null;

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public IMAppointmentTempletAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<AppointmentTemplet>();
	}

	/**
	 * Clears before adding, so the adapter shows exactly the given templates.
	 */
	public void setData(List<AppointmentTemplet> data) {
		mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	/**
	 * Typed access used by getItem; an out-of-range position throws IndexOutOfBoundsException.
	 */
	public AppointmentTemplet getItemAt(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextHolderOne holder;
		if (null == convertView) {
			holder = new TextHolderOne();
			convertView = mInflater.inflate(
					R.layout.list_item_text_only_in_center, null);
			TextHolderOne.setLabel(holder, (TextView) convertView.findViewById(2131428523));
			convertView.setTag(holder);
		} else {
			holder = (TextHolderOne) convertView.getTag();
		}
		// The label shows the templetName field read straight from the item.
		TextHolderOne.getLabel(holder).setText(mData.get(position).templetName);
		return convertView;
	}

}
