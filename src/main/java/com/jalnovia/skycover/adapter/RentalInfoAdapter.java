/*
 * Backs a pinned-header list of house listings grouped into sections. sectionTitles fixes the
 * order of the sections, and each title is the key to its listings in sectionItems. The overridden
 * methods resolve a (section, position) pair in two steps: the title at that index, then the
 * listing in that title's list. Item rows and header rows are built from those lookups. setData
 * swaps in both structures together and refreshes.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HouseListing;
import unnamed.RentalInfoViewHolder;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class RentalInfoAdapter extends SectionedBaseAdapter {

	/**
	 * Every title at index s must be a key in sectionItems. A missing key makes the lookups below
	 * dereference null and throw.
	 */
	private List<String> sectionTitles = new ArrayList<String>();
	private Map<String, List<HouseListing>> sectionItems = new HashMap<String, List<HouseListing>>();

	/******************************************* SectionedBaseAdapter(分段基类适配器有关) *********************************/
	@Override
	public Object c(int section, int position) {
		// Returns the listing at position inside the given section.
		return sectionItems.get(sectionTitles.get(section)).get(position);
	}

	@Override
	public long b(int section, int position) {
		// Returns the position within the section, so ids repeat from one section to the next.
		return position;
	}

	@Override
	public int a() {
		// Counts map keys, not titles. It matches the title list only when each title is a
		// distinct key and the map holds no extra keys.
		return sectionItems.size();
	}

	@Override
	public int a(int section) {
		return sectionItems.get(sectionTitles.get(section)).size();
	}

	/**
	 * 填充分段的Item
	 */
	@Override
	public View a(final int section, final int position, View convertView, ViewGroup parent) {
		HouseListing houseListing = sectionItems.get(sectionTitles.get(section)).get(position);
		RentalInfoViewHolder holder = null;
		// New rows get a RentalInfoViewHolder as their tag. Recycled rows reuse it, and the three
		// texts are rebound below.
		if (convertView == null) {
			holder = new RentalInfoViewHolder(this);
			convertView = View.inflate(parent.getContext(), 2130968789, null);
			holder.icon = (ImageView) convertView.findViewById(2131428393);
			holder.titleText = (TextView) convertView.findViewById(2131428394);
			holder.subtitleText = (TextView) convertView.findViewById(2131428396);
			holder.priceText = (TextView) convertView.findViewById(2131428398);
			convertView.setTag(holder);
		} else {
			holder = (RentalInfoViewHolder) convertView.getTag();
		}
		// The title shows the house info, the subtitle the board time, and the price field the
		// listed status.
		holder.titleText.setText(houseListing.getHouseInfo());
		holder.subtitleText.setText(houseListing.getBoardTime());
		holder.priceText.setText(houseListing.getListedStatus());
		return convertView;
	}

	/**
	 * 填充分段标题
	 */
	@Override
	public View a(int section, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		// Recycled header views are cast back to LinearLayout and only their title text is
		// replaced.
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflator.inflate(2130968808, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		((TextView) layout.findViewById(2131428049)).setText(sectionTitles.get(section));
		return layout;
	}

	public void setData(List<String> sectionTitles, HashMap<String, List<HouseListing>> sectionItems) {
		// Keeps the caller's list and map by reference, so later changes to them appear after the
		// next refresh.
		this.sectionTitles = sectionTitles;
		this.sectionItems = sectionItems;
		notifyDataSetChanged();
	}
}
