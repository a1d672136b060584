/*
 * Shows group-buying deals in a pinned-header sectioned list. Each entry in groupTitles names a
 * section and is the key of that section's deal list in itemsByGroup, and setData supplies both.
 * Rows map their section index through groupTitles to the map, so the list must hold the titles in
 * display order and every title reached must be a map key. One row can be marked with setSelection
 * and gets a light grey background when bound. Row images come from AsyncImageLoader, with a
 * GroupImageCallback holding the row's ImageView.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import com.jalnovia.skycover.R;

import unnamed.GroupBuyingDeal;
import unnamed.GroupImageCallback;
import unnamed.AsyncImageLoader;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class TestGroudAdapter extends SectionedBaseAdapter {

	/**
	 * Both fields stay null until setData runs; the count methods then report zero sections.
	 */
	Map<String, List<GroupBuyingDeal>> itemsByGroup = null;
	List<String> groupTitles = null;

	/**
	 * Minus one in both fields means no row is marked as selected.
	 */
	int selectedSection = -1;
	int selectedPosition = -1;

	@Override
	public Object getItem(int section, int position) {
		// Has no null check, so it may only be called after setData with matching data.
		return itemsByGroup.get(groupTitles.get(section)).get(position);
	}

	public void setData(Map<String, List<GroupBuyingDeal>> _itemsByGroup,
			List<String> _groupTitles) {
		itemsByGroup = _itemsByGroup;
		groupTitles = _groupTitles;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		// The section count comes from the map's size, so groupTitles needs at least that many
		// entries for the lookups by index.
		return (itemsByGroup != null) ? itemsByGroup.size() : 0;
	}

	@Override
	public int getCountForSection(int section) {
		return (itemsByGroup != null) ? itemsByGroup.get(
				groupTitles.get(section)).size() : 0;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {

		GroupBuyingDeal item = null;

		// With no data a blank GroupBuyingDeal is bound instead of reading the map.
		if (itemsByGroup != null && itemsByGroup.size() > 0) {
			item = itemsByGroup.get(groupTitles.get(section)).get(position);
		}else{
			item = new GroupBuyingDeal();
		}
		
		LinearLayout layout = null;

		if (convertView == null) {
			layout = (LinearLayout) ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.parent_category, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		
		// 修改选中行的样式
		LinearLayout layout2 = (LinearLayout) layout.findViewById(R.id.parent_category);

		// The selected row is tinted light grey and every other row is set back to white, which
		// also clears the tint from recycled views.
		if (selectedSection == section && selectedPosition == position) {
			layout2.setBackgroundColor(Color.rgb(250, 250, 250));
		} else {
			layout2.setBackgroundColor(Color.WHITE);
		}

		ImageView imgLogo = (ImageView) layout.findViewById(R.id.parent_goodsimage);
		
		
		// Only a drawable returned at once is set here; the callback is handed this adapter and
		// the ImageView.
		Drawable drawable = new AsyncImageLoader().loadImageAsync(
				item.sImageUrl, new GroupImageCallback(this, imgLogo));
		if (drawable != null) {
			imgLogo.setImageDrawable(drawable);
		}
		
		TextView txtTitleAndDesc = (TextView) layout.findViewById(R.id.parent_goodstitle);
		// For example, the title "Tea" with description "abc" gives "[Tea] abc". The black span
		// then covers indices 0 to 6, which is "[Tea] ", and the grey span runs from 6 to 8.
		String title = "[" + item.title + "] ";
		String desc = item.description;
		txtTitleAndDesc.setText(title + desc);

		SpannableStringBuilder builder = new SpannableStringBuilder(
				txtTitleAndDesc.getText().toString());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(99, 99,
				99));
		ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.rgb(0, 0,
				0));
		builder.setSpan(blackSpan, 0, title.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The grey span is skipped for an empty description, so the end index is never computed
		// for it.
		if (desc.length() > 0) {
			builder.setSpan(redSpan, title.length(),
					title.length() + desc.length() - 1,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}

		txtTitleAndDesc.setText(builder);

		TextView txtPrice = (TextView) layout.findViewById(R.id.parent_goodsprice);
		String fPrice = "￥" + item.currentPrice;
		txtPrice.setText(fPrice);
		
		TextView txtOldPrice = (TextView) layout
				.findViewById(R.id.parent_oldgoodsprice);
		// setFlags replaces the paint's whole flag set with strike-through alone, marking the list
		// price as the old price.
		txtOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		String fOldPrice = "￥" + item.listPrice;
		txtOldPrice.setText(fOldPrice);

		TextView purchaseCount = (TextView) layout.findViewById(R.id.purchaseCount);
		String pcount = "已有" + item.purchaseCount + "人购买";
		purchaseCount.setText(pcount);

		return layout;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		LinearLayout layout = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflater.inflate(
					R.layout.child_category_header, null);
		} else {
			layout = (LinearLayout) convertView;
		}

		// Without titles the header keeps its layout text, so headers can be bound before setData.
		if (groupTitles != null && groupTitles.size() > 0) {
			((TextView) layout.findViewById(R.id.txt_group_header))
					.setText(groupTitles.get(section));
		}

		return layout;
	}
	
	/**
	 * This only records the row; the new tint shows once the list binds its rows again.
	 */
	public void setSelection(int section, int position) {
		this.selectedSection = section;
		this.selectedPosition = position;
	}

}
