/*
 * Feeds a list of door keys to a list view. Row 0 is a fixed header picture, then one row per key
 * that is still valid, or a row for calling the manager when no valid key remains. updateItems
 * builds this layout with null placeholders, and getView reads the same nulls to choose which kind
 * of row to build.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.KeySelectCallback;
import unnamed.KeySelectListener;
import unnamed.DoorLockInfo;
import unnamed.ViewFinder;

public class KeyAdapter extends android.widget.BaseAdapter implements View.OnClickListener {

	/**
	 * Slot 0 holds a null placeholder for the header picture; slot 1 may also be null, which marks
	 * the call row.
	 */
	private List<DoorLockInfo> items;
	private Context context;
	private LayoutInflater inflater;
	private KeySelectCallback callback;

	/**
	 * Static accessor for the private callback, for code that holds only the adapter.
	 */
	public static KeySelectCallback getCallback(KeyAdapter adapter) {
		return adapter.callback;
	}

	public KeyAdapter(Context context, KeySelectCallback callback) {
		this.context = context;
		this.callback = callback;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<DoorLockInfo>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: each call builds a new view, so every row starts from its
		// layout defaults, including the alert icon's visibility.
		View view = null;
		if (position == 0) {
			ImageView backView = new ImageView(context);
			backView.setImageResource(2130838359);
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// The header is as tall as 95% of the screen width and spans the full row width; on a
			// 1080-pixel-wide screen that is (int)(1080*0.95) = 1026 pixels.
			int width = (int) (dm.widthPixels*0.95);
			int height = width;
			backView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			view = backView;
		} else if (items.size() == 2 && items.get(1) == null) {
			view = inflater.inflate(2130968883, null);
			Button callBtn = (Button) ViewFinder.findViewCached(view, R.id.btn_call);
			callBtn.setOnClickListener(this);
		} else {
			final DoorLockInfo item = items.get(position);
			view = inflater.inflate(2130968628, null);
			TextView tvDoorTitle = (TextView) ViewFinder
					.findViewCached(view, R.id.tv_door_title);
			TextView tvEndtime = (TextView) ViewFinder
					.findViewCached(view, R.id.tv_end_time);
			ImageView ivAlert = (ImageView) ViewFinder
					.findViewCached(view, R.id.iv_alert);
			Button btnSelect = (Button) ViewFinder.findViewCached(view, R.id.btn_select);
			
			tvDoorTitle.setText(item.doorTitle);
			try {
				// Only the yyyy-MM-dd prefix is parsed, since DateFormat.parse(String) ignores
				// trailing text, so re-formatting shows just the date. On a parse failure the text
				// keeps its layout default.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				Date date = formatter.parse(item.endTime);
				String endTime = formatter.format(date);
				tvEndtime.setText(endTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			if (isExpiringSoon(item.endTime)) {
				ivAlert.setVisibility(View.VISIBLE);
			}
			
			btnSelect.setOnClickListener(new KeySelectListener(this, item));
		}
		return view;
	}

	public void updateItems(List<DoorLockInfo> items) {
		// The header placeholder is put in front of whatever the list holds. Then only non-null
		// keys whose end time parses with date and time and lies after the current moment are
		// appended; a key that fails to parse is dropped.
		this.items.add(0, null);
		if (items != null && items.size() != 0) {
			for(DoorLockInfo keyInfo : items){
				if(keyInfo != null){
				 Date currentDate= new Date(System.currentTimeMillis());
			        SimpleDateFormat finishDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			        Date finishTime = null;
					try {
						finishTime = finishDateFormat.parse(keyInfo.endTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if(finishTime != null && currentDate.getTime()<finishTime.getTime()){
						this.items.add(keyInfo);
					}
				}
			}
		} 
		// If only the header slot is present, no key got in, so a second null makes getView show
		// the call row.
		if(this.items.size()==1) this.items.add(1,null);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Counts whole days from today to the date part of endTimeStr; 30 or fewer means expiring, and
	 * an unparseable string gives false.
	 */
	private boolean isExpiringSoon(String endTimeStr) {
		boolean isExpiring = false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date currentDate = new Date(System.currentTimeMillis());
		Date endDate;
		try {
			endDate = formatter.parse(endTimeStr);
			int diff = daysBetween(currentDate, endDate);
			if (diff <= 30) {
				isExpiring = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isExpiring;
	}

	/**
	 * 计算两个日期之间相差的天数
	 */
	public static int daysBetween(Date smdate, Date bdate) {
		// Both dates are moved to midnight of their own day, so calendar days are counted. For
		// example, 23:00 today against 01:00 tomorrow gives 86,400,000 ms / 86,400,000 ms per day
		// = 1. An earlier bdate gives a negative count.
		Calendar clear = Calendar.getInstance();
		clear.setTime(smdate);
		clear.set(Calendar.HOUR_OF_DAY, 0);
		clear.set(Calendar.MINUTE, 0);
		clear.set(Calendar.SECOND, 0);
		clear.set(Calendar.MILLISECOND, 0);
		Calendar calend = Calendar.getInstance();
		calend.setTime(bdate);
		calend.set(Calendar.HOUR_OF_DAY, 0);
		calend.set(Calendar.MINUTE, 0);
		calend.set(Calendar.SECOND, 0);
		calend.set(Calendar.MILLISECOND, 0);
		int days = (int) ((calend.getTime().getTime() - clear.getTime()
				.getTime()) / (1000 * 60 * 60 * 24));
		return days;
	}
	
	@Override
    public void onClick(View v) {
	    // Reads the number stored under manager_Tel, which is empty if missing, and opens the
	    // dialer with it filled in; ACTION_DIAL does not place the call itself.
	    if(v.getId() == R.id.btn_call){
	    	SharedPreferences sp = context.getSharedPreferences("shared_prefs_miaodou_file", Context.MODE_PRIVATE);
            String phone = sp.getString("manager_Tel", "");
            Intent intent = new Intent(Intent.ACTION_DIAL); 
            Uri data = Uri.parse("tel:" + phone); 
            intent.setData(data); 
            context.startActivity(intent);
	    }
    }
}
