/*
 * Shows a list of award records. setData appends records and notifies the list, and getView binds
 * each record to a row whose views are kept in a GiftBoxViewHolder in the row's tag. Each row
 * shows the award class on a rotated badge, the award picture, a sent label when the send state
 * equals "已配送", the award name and the formatted award date.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.ui.widget.RotateTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AwardInfo;
import unnamed.AsyncImageLoader;
import unnamed.DateTimeUtils;
import unnamed.GiftBoxViewHolder;

public class GiftBoxAdapter extends android.widget.BaseAdapter {

	private LayoutInflater mInflater;
	
	private List<AwardInfo> mData;

	public GiftBoxAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<AwardInfo>();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftBoxViewHolder holder;
		AwardInfo award = mData.get(position);
		// A new row is inflated and its views looked up only when there is no row to reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_gift_box, null);
			holder = new GiftBoxViewHolder(this);
			
			GiftBoxViewHolder.setBadgeView(holder, (RotateTextView) convertView.findViewById(R.id.prize_type));
			GiftBoxViewHolder.setIconView(holder, (ImageView) convertView.findViewById(2131428320));
			GiftBoxViewHolder.setImageView(holder, (ImageView) convertView.findViewById(2131428323));
			GiftBoxViewHolder.setNameView(holder, (TextView) convertView.findViewById(2131428321));
			GiftBoxViewHolder.setPriceView(holder, (TextView) convertView.findViewById(2131428322));
			
			convertView.setTag(holder);
		} else {
			holder = (GiftBoxViewHolder) convertView.getTag();
		}

		// A null class is shown as an empty string, so a reused badge never keeps the previous
		// award's text.
		GiftBoxViewHolder.getBadgeView(holder).setText(award.getAwardClass() != null ? award.getAwardClass() : "");
		
		// 显示礼品图片
		AsyncImageLoader.displayImageWithStub(GiftBoxViewHolder.getIconView(holder), award.getAwardUrl(), R.drawable.bg_goods_cover,
				true, true);
		// This is an exact string match; any other state, including null, clears the image so a
		// reused row drops the label.
		if("已配送".equals(award.getSendState())) {
			GiftBoxViewHolder.getImageView(holder).setImageResource(R.drawable.ic_label_sent);
		} else {
			GiftBoxViewHolder.getImageView(holder).setImageDrawable(null);
		}
		GiftBoxViewHolder.getNameView(holder).setText(award.getAwardName());
		// The date is formatted with the Chinese date pattern and placed after the "中奖日期：" prefix.
		GiftBoxViewHolder.getPriceView(holder).setText("中奖日期："
				+ DateTimeUtils.convertDate(
						DateTimeUtils.chineseDateFormat, award.getAwardTime()));
		return convertView;
	}

	/**
	 * Despite its name, this appends to the current list; call clear first to replace the
	 * contents.
	 */
	public void setData(List<AwardInfo> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}
}
