/*
 * Shows coupons in a pinned-header sectioned list. Each title in groupTitles heads a section and
 * keys that section's coupon list in itemsByGroup, and setData supplies both. The count methods
 * return zero before setData, but the item and header views read the map and list without null
 * checks, so data must be set before any of them are bound. Rows show a logo, the title and
 * description in two colours, and the expiration date. setSelection marks one row with a grey
 * background.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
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

import unnamed.CouponItem;
import unnamed.AsyncImageLoader;
import unnamed.PreferentialImageCallback;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class TestPreferentialAdapter extends SectionedBaseAdapter {

	/**
	 * Both fields are null until setData; after that each section index goes through groupTitles
	 * to the map.
	 */
	Map<String, List<CouponItem>> itemsByGroup = null;
	List<String> groupTitles = null;
	
	/**
	 * Minus one in both means no selected row.
	 */
	int selectedSection = -1;
	int selectedPosition = -1;

	@Override
	public Object getItem(int section, int position) {
		return itemsByGroup.get(groupTitles.get(section)).get(position);
	}

	public void setData(Map<String, List<CouponItem>> _itemsByGroup,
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
		return (itemsByGroup != null) ? itemsByGroup.size() : 0;
	}

	@Override
	public int getCountForSection(int section) {
		// Assumes every title reached by a section index is a key in the map, since a missing key
		// gives a null list.
		return (itemsByGroup != null) ? itemsByGroup
				.get(groupTitles.get(section)).size() : 0;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		LinearLayout layout = null;

		if (convertView == null) {
			layout = (LinearLayout) ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_preferential_parent, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		
		LinearLayout layout2 = (LinearLayout) layout.findViewById(R.id.parent_category);

		// A recycled row is reset to white unless it is the selected one.
		if (selectedSection == section && selectedPosition == position) {
			layout2.setBackgroundColor(Color.rgb(250, 250, 250));
		} else {
			layout2.setBackgroundColor(Color.WHITE);
		}
		
		CouponItem item = itemsByGroup.get(groupTitles.get(section)).get(
				position);

		ImageView imgLogo = (ImageView) layout
				.findViewById(R.id.parent_goodsimage);

		// Only an immediately returned drawable is set here; the PreferentialImageCallback is
		// handed this adapter and the ImageView.
		Drawable drawable = new AsyncImageLoader().loadImageAsync(
				item.logoImgUrl, new PreferentialImageCallback(this, imgLogo));
		if (drawable != null) {
			imgLogo.setImageDrawable(drawable);
		}

		TextView txtTitleAndDesc = (TextView) layout
				.findViewById(R.id.parent_goodstitle);
		// For example, the title "Sale" with description "xy" gives "[Sale] xy". The black span
		// covers indices 0 to 7, and the grey span runs from 7 to 8.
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
		if (desc.length() > 0) {
			builder.setSpan(redSpan, title.length(),
					title.length() + desc.length() - 1,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}

		txtTitleAndDesc.setText(builder);

		TextView txtEnd = (TextView) layout.findViewById(R.id.txtEnd);
		// The expiration date is shown after the "截止至" prefix as it is stored, with no formatting.
		txtEnd.setText("截止至" + item.expirationDate);

		return layout;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		// Unlike the item rows, the header reads groupTitles directly, so it needs setData to have
		// run with at least section plus one titles.
		LinearLayout layout = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflater.inflate(
					R.layout.child_category_header, null);
		} else {
			layout = (LinearLayout) convertView;
		}

		((TextView) layout.findViewById(R.id.txt_group_header))
				.setText(groupTitles.get(section));

		return layout;
	}
	
	/**
	 * This only records the row; the tint shows when rows are bound again.
	 */
	public void setSelection(int section, int position) {
		this.selectedSection = section;
		this.selectedPosition = position;
	}

}
