/*
 * Lists rental viewing records. Each row shows when the record was made, its content, and the
 * person who led it. Records only grow, through addRecords, and getView binds each one via a
 * RentalRecordViewHolder kept in the row tag.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateTimeUtils;
import unnamed.RentLookItem;
import unnamed.RentalRecordViewHolder;

/**
 * 租赁适配器
 */
public class RentalRecordAdapter extends android.widget.BaseAdapter {

	private LayoutInflater inflater;
	private List<RentLookItem> records;

	public RentalRecordAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		records = new ArrayList<RentLookItem>();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	public RentLookItem getRecord(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RentalRecordViewHolder holder = null;
		RentLookItem record = records.get(position);
		// Views are looked up only when a row is first inflated. Recycled rows take the holder
		// back from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(2130968782, null);
			holder = new RentalRecordViewHolder(this);
			// 记录时间
			RentalRecordViewHolder.setNameText(holder, (TextView) convertView.findViewById(2131428376));
			// 记录内容
			RentalRecordViewHolder.setPriceText(holder, (TextView) convertView.findViewById(2131428377));
			// 带领人
			RentalRecordViewHolder.setDateText(holder, (TextView) convertView.findViewById(2131428378));
			convertView.setTag(holder);
		} else {
			holder = (RentalRecordViewHolder) convertView.getTag();
		}

		// recordTime is parsed as "yyyy-MM-dd HH:mm:ss", formatted back to HH:mm:ss, and cut
		// before the last colon. For example, a time part of 09:30:15 becomes 09:30.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat DateFormat = new SimpleDateFormat("HH:mm:ss");
		String timeFormat = "";
		try {
			String timeChatted = DateFormat.format(simpleDateFormat.parse(record.getRecordTime()));
			timeFormat = timeChatted.substring(0, timeChatted.lastIndexOf(":"));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The name field combines the formatChatTime result with the hour and minute worked out
		// above.
		RentalRecordViewHolder.getNameText(holder).setText(DateTimeUtils.formatChatTime(record.getRecordTime()) + " " + timeFormat);
		RentalRecordViewHolder.getPriceText(holder).setText(record.getRecordContent());
		RentalRecordViewHolder.getDateText(holder).setText("带领人：" + record.getRecordPerson());

		return convertView;
	}

	/**
	 * Appends to the existing records, so reloading needs a new adapter because nothing here
	 * clears the list.
	 */
	public void addRecords(List<RentLookItem> items) {
		records.addAll(items);
		notifyDataSetChanged();
	}
}
