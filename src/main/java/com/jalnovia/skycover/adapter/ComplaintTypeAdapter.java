/*
 * Feeds ComplaintType entries to a filter list, one text row per type showing complainTypeName.
 * replaceTypes swaps in a whole new set and triggers a redraw. getView reuses the recycled row's
 * LabelHolder from its tag, so the label view is looked up once per row view.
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

import unnamed.ComplaintType;
import unnamed.LabelHolder;

public class ComplaintTypeAdapter extends android.widget.BaseAdapter {
	
	private List<ComplaintType> types = null;
	private LayoutInflater inflater;
	private Context context;

	public ComplaintTypeAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		types = new ArrayList<ComplaintType>();
	}

	/**
	 * Clears, then copies the references into the adapter's own list. Later changes to the
	 * caller's list do not show until replaceTypes is called again.
	 */
	public void replaceTypes(List<ComplaintType> types) {
		this.types.clear();
		this.types.addAll(types);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.types.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	/**
	 * Positions outside 0..getCount()-1 throw IndexOutOfBoundsException from the backing
	 * ArrayList.
	 */
	public ComplaintType getRecord(int position) {
		return this.types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelHolder holder = null;
		if (convertView == null) {
			holder = new LabelHolder();
			convertView = inflater.inflate(
					R.layout.complaint_filter_item, null);
			LabelHolder.setLabelView(holder, (TextView) convertView.findViewById(R.id.complaint_filter_text));
			convertView.setTag(holder);
		} else {
			holder = (LabelHolder) convertView.getTag();
		}
		// The record is read after the holder is ready, so new and recycled rows are bound the
		// same way.
		ComplaintType type = this.types.get(position);
		LabelHolder.getLabelView(holder).setText(type.complainTypeName);
		return convertView;
	}

}
