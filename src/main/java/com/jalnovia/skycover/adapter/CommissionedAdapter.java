/*
 * Backs a list view with HouseRentInfo records that only grow. addItems appends a batch and
 * triggers a redraw. getView inflates a row layout only when no recycled view is passed in, and
 * caches its three text views in a TitleItemViews holder kept as the view's tag. Each row shows
 * the record's house info, add time and result status.
 */
package com.jalnovia.skycover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HouseRentInfo;
import unnamed.TitleItemViews;

public class CommissionedAdapter extends android.widget.BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Starts empty, and no method here removes entries, so positions keep pointing at the same
	 * records across addItems calls.
	 */
	private List<HouseRentInfo> items;

	public CommissionedAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<HouseRentInfo>();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}
	
	public HouseRentInfo getRecord(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseRentInfo userInfo = this.items.get(position);
		TitleItemViews holder = null;
		// Only a fresh view is inflated and wired. A recycled view already carries its holder in
		// the tag, so findViewById runs once per row view rather than once per bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rent_content_item_ersonal, null);
			holder = new TitleItemViews();
			TitleItemViews.setNameText(holder, (TextView) convertView.findViewById(R.id.name));
			TitleItemViews.setTimeText(holder, (TextView) convertView.findViewById(R.id.time));
			TitleItemViews.setContentText(holder, (TextView) convertView.findViewById(R.id.content));
			convertView.setTag(holder);
		} else {
			holder = (TitleItemViews) convertView.getTag();
		}
		TitleItemViews.getNameText(holder).setText(userInfo.getHouseInfo());
		TitleItemViews.getTimeText(holder).setText(userInfo.getAddTime());
		TitleItemViews.getContentText(holder).setText(userInfo.getResultSatus());
		return convertView;
	}

	/**
	 * Appends rather than replaces, so passing the same page twice shows those records twice.
	 */
	public void addItems(List<HouseRentInfo> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

}
