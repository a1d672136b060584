/*
 * Lists secondary categories by name and shows a marker image only on the row at selectedPosition.
 * addItems appends, clearItems empties the list, and setSelectedPosition moves the mark; each call
 * ends with a refresh.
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

import unnamed.ImageTextHolder;
import unnamed.SecondClassify;

public class SecondaryAdapter extends android.widget.BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<SecondClassify> items;
	/**
	 * Starts at 0, so the first row is marked by default. The value is not checked against the
	 * item count.
	 */
	private int selectedPosition = 0;

	public SecondaryAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<SecondClassify>();
	}

	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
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
		return getEntry(position);
	}

	/**
	 * Typed access to the same item that getItem returns. It throws IndexOutOfBoundsException
	 * outside 0..count-1.
	 */
	public SecondClassify getEntry(int position) {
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
		ImageTextHolder holder = null;
		// New rows get an ImageTextHolder stored as their tag. Both visibility branches run on
		// every bind, so a recycled row drops the mark it showed for an earlier position.
		if (convertView == null) {
			convertView = inflater.inflate(2130968956, null);
			holder = new ImageTextHolder();
			ImageTextHolder.setTextView(holder, (TextView) convertView.findViewById(2131428940));
			ImageTextHolder.setImageView(holder, (ImageView) convertView.findViewById(2131428941));
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}
		ImageTextHolder.getTextView(holder).setText(items.get(position).getSecondName());
		// 根据选中状态来处理标志显示
		if (position == selectedPosition) {

			ImageTextHolder.getImageView(holder).setVisibility(View.VISIBLE);
		} else {
			ImageTextHolder.getImageView(holder).setVisibility(View.GONE);
		}

		return convertView;
	}

	public void addItems(List<SecondClassify> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Leaves selectedPosition unchanged, so after new items are added the same index is marked
	 * again.
	 */
	public void clearItems() {
		this.items.clear();
		notifyDataSetChanged();
	}
}
