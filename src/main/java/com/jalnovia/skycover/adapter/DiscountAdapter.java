/*
 * Drives the left-hand category column of a discount chooser. Index 0 always holds a built-in
 * "全部分类" entry, and real ClassifyGroups are appended after it. The row at selectedPosition is
 * drawn on a lighter background. setSelectedPosition and the list changes all trigger a redraw.
 * clearCategories puts the default entry back, so the list is never empty.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassifyGroup;
import unnamed.DiscountSubCategory;
import unnamed.NameHolder;

public class DiscountAdapter extends android.widget.BaseAdapter {
	
	private LayoutInflater inflater;
	private List<ClassifyGroup> categories;
	private Context context;
	
	/**
	 * Defaults to 0, which is the built-in default entry, so a fresh adapter highlights that row.
	 */
	private int selectedPosition = 0;

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * There is no bounds check. A position past the end simply highlights no row.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public DiscountAdapter(Context context) {
		this.context = context;
		categories = new ArrayList<ClassifyGroup>();
		initDefaultCategory();;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Builds the placeholder with first-classify code "000" and an empty sub list. Callers reading
	 * sub items therefore get an empty list, not null.
	 */
	private void initDefaultCategory() {
		ClassifyGroup defaultRoot = new ClassifyGroup();
		DiscountSubCategory defautlSub = new DiscountSubCategory();
		defautlSub.setFirstClassify("000");
		defautlSub.setFirstName("全部分类");
		defaultRoot.setSubData(defautlSub);
		defaultRoot.setSubList(new ArrayList<>());
		categories.add(defaultRoot);
	}

	@Override
	public int getCount() {
		return this.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	public ClassifyGroup getRecord(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NameHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.discount_choose_left, null);
			holder = new NameHolder();
			NameHolder.setNameView(holder, (TextView) convertView.findViewById(R.id.choose_left_title));
			convertView.setTag(holder);
		} else {
			holder = (NameHolder) convertView.getTag();
		}
		ClassifyGroup category = this.categories.get(position);
		DiscountSubCategory subCategory = category.getSubData();
		NameHolder.getNameView(holder).setText(subCategory.getFirstName());
		
		// #fff7f7f7 is opaque ARGB, nearly white, for the selected row. Other rows get the darker
		// #e3e3e3. Both branches set a colour, so recycled rows never keep a stale highlight.
		if(position == selectedPosition){
			convertView.setBackgroundColor(Color.parseColor("#fff7f7f7"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#e3e3e3"));
		}
		
		return convertView;
	}
	
	public void addItem(ClassifyGroup category) {
		this.categories.add(category);
		notifyDataSetChanged();
	}

	/**
	 * Re-adding the default keeps index 0 valid. selectedPosition is not reset and may now point
	 * past the end.
	 */
	public void clearCategories() {
		this.categories.clear();
		initDefaultCategory();
		notifyDataSetChanged();
	}

}
