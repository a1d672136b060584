/*
 * Turns the repair orders held by XListViewActivity into list rows, reading the list and the list
 * type through that activity's static getOrderList and getType on every call. Each row caches its
 * views in a RepairOrderViewHolder stored as the tag. The repairstate string decides several
 * things: the icon through getStateIcon, the status text through AppUtils.getRepairStateText
 * together with the type, the status text color, and whether the satisfaction rating shows.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import unnamed.AppUtils;
import unnamed.RepairOrderViewHolder;

public class OrderListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
/**
 * Package-visible and final; it also supplies the TAG used by the log lines.
 */
final XListViewActivity activity;
	public OrderListAdapter(final XListViewActivity activity1,final Context context) {
		super();
		activity=activity1;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return XListViewActivity.getOrderList(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return XListViewActivity.getOrderList(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Maps a numeric repairstate to a drawable id. For example, "1" gives order_suspend_order, "2"
	 * to "4" keep the order_new default, "5" and "6" give order_completed_task, and any other
	 * number gives 0. Integer.parseInt throws NumberFormatException for null or non-numeric text.
	 */
	public int getStateIcon(String state) {
		int iconId = R.drawable.order_new;
		Log.v(activity.TAG, "repairstate--------->" + state);
		switch (Integer.parseInt(state)) {
		case 1:
			iconId = R.drawable.order_suspend_order;
			break;
		case 2:
		case 3:
		case 4:
			break;
		case 5:
			iconId = R.drawable.order_completed_task;
			break;
		case 6:
			iconId = R.drawable.order_completed_task;
			break;
		default:
			// This 0 reaches setBackgroundResource in getView, which then removes the icon's
			// background instead of showing one.
			iconId = 0;
			break;
		}
		return iconId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepairOrderViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new RepairOrderViewHolder(activity);
			convertView = inflater.inflate(R.layout.order_item_left, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.order_state_icon);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.order_title);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.order_adress);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.order_state);
			viewHolder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.orderratbar);
			// Keeps the rating bar from taking focus, which would otherwise stop the row itself
			// from receiving list item clicks.
			viewHolder.ratingBar.setFocusable(false);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.order_deadline);
			viewHolder.countText = (TextView) convertView
					.findViewById(R.id.assistcount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RepairOrderViewHolder) convertView.getTag();
		}

		if (XListViewActivity.getOrderList(activity).size() > 0) {
			viewHolder.imageView.setBackgroundResource(getStateIcon(XListViewActivity.getOrderList(activity).get(position).repairstate));
			viewHolder.titleText.setText(XListViewActivity.getOrderList(activity).get(position).repairtypename);
			viewHolder.contentText.setText(XListViewActivity.getOrderList(activity).get(position).repairaddress);
			viewHolder.statusText.setText(AppUtils.getRepairStateText(XListViewActivity.getOrderList(activity).get(position).repairstate, XListViewActivity.getType(activity)));
			// Both finished states, "5" and "6", get the opaque color 0xffebb542. Every other
			// state falls to the grey 0xffb0b0b0.
			if ("5"
					.equals(XListViewActivity.getOrderList(activity).get(position).repairstate)
					|| "6"
							.equals(XListViewActivity.getOrderList(activity).get(position).repairstate)) {
				viewHolder.statusText.setTextColor(0xffebb542);
			} else if ("5"
					.equals(XListViewActivity.getOrderList(activity).get(position).repairstate)) {
				viewHolder.statusText.setTextColor(0xff0000ff);
			} else {
				viewHolder.statusText.setTextColor(0xffb0b0b0);
			}
			String repairSatisfaction;

			// An empty or null satisfaction is read as "0", so a state "6" order without a rating
			// shows zero stars. Non-numeric text would make parseFloat throw
			// NumberFormatException.
			if (TextUtils.isEmpty(XListViewActivity.getOrderList(activity).get(position).satisfaction)) {
				repairSatisfaction = "0";
			} else {
				repairSatisfaction = XListViewActivity.getOrderList(activity).get(position).satisfaction;
			}

			// Only state "6" shows the rating. INVISIBLE keeps the bar's space, so rows in other
			// states keep the same layout.
			if ("6"
					.equals(XListViewActivity.getOrderList(activity).get(position).repairstate)) {
				viewHolder.ratingBar.setRating(Float
						.parseFloat(repairSatisfaction));
				viewHolder.ratingBar.setVisibility(View.VISIBLE);
			} else {
				viewHolder.ratingBar.setVisibility(View.INVISIBLE);
			}
			viewHolder.timeText.setText(XListViewActivity.getOrderList(activity).get(position).repairdate);
			Log.v(activity.TAG, "type----->" + XListViewActivity.getType(activity) + "----assistflag---->"
					+ XListViewActivity.getOrderList(activity).get(position).assistflag + "----position---->" + position);
			// Reset to GONE on every bind, because a recycled row may still show the count from
			// its previous order. It becomes visible only when the type is "2" and the order's
			// assistflag is "1".
			viewHolder.countText.setVisibility(View.GONE);
			if (XListViewActivity.getType(activity).equals("2")) {
				if (XListViewActivity.getOrderList(activity).get(position).assistflag.equals("1")) {
					viewHolder.countText.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}
}
