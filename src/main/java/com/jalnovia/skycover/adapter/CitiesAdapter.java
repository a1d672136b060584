/*
 * Serves a city list split into sections, with a header on the first row of each section and a
 * pinned header that follows scrolling. Section lookups binary-search sectionPositions, which
 * holds the ascending start position of each section in the flat list. getCity and getView
 * subtract that start to index into the section's own list. onScroll passes the first visible row
 * to a PinnedHeaderListView, while getPinnedHeaderState and configurePinnedHeader describe the
 * header for a given row.
 */
package com.jalnovia.skycover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.PinnedHeaderListView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.City;

public class CitiesAdapter extends android.widget.BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter{

	/**
	 * Keyed by the titles in sectionTitles, and each title must have an entry here.
	 */
	private Map<String, List<City>> citiesBySection;
	private List<String> sectionTitles;
	/**
	 * Holds the start position of each section, parallel to sectionTitles and sorted ascending so
	 * the binary search works. cities must hold as many entries as all sections together, because
	 * its size is the count.
	 */
	private List<Integer> sectionPositions;
	private List<City> cities;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public int getCount() {
		return cities.size();
	}
	
	public City getCity(int position) {
		int section = getSectionForPosition(position);
        // A position outside the list gives section -1, and sectionTitles.get then throws.
        return citiesBySection.get(sectionTitles.get(section)).get(position - getPositionForSection(section));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int sectionNumber = getSectionForPosition(position);
		
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city, null);      
        }
        TextView sectionHeader = (TextView) convertView.findViewById(R.id.section_header);
        TextView cityName = (TextView) convertView.findViewById(R.id.city_name);
        
        //对所有控件设置值
        if (getPositionForSection(sectionNumber) == position) {
        	sectionHeader.setVisibility(View.VISIBLE);
        	sectionHeader.setText(sectionTitles.get(sectionNumber));
        } else {
        	sectionHeader.setVisibility(View.GONE);
        }
        
        cityName.setText(citiesBySection.get(sectionTitles.get(sectionNumber)).get(position - getPositionForSection(sectionNumber)).getName());
        return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// 0: header gone, 1: header visible, 2: header pushed up
		if (position < 0 || position >= getCount()) {
			return 0;
		}
		
		// For the last section the next section index is out of range and gives -1, so the rows of
		// the last section always report 1.
		int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
		
		// Example with starts [0, 3, 7]: row 6 is in section 1 and the next section starts at 7.
		// Since 6 equals 7 - 1, the result is 2.
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * alpha is not applied here. Only the title text is set.
	 */
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int sectionNumber = getSectionForPosition(position);
		String sectionTitle = (String) getSections()[sectionNumber];
		
		TextView sectionHeader = (TextView) header.findViewById(R.id.section_header);
		sectionHeader.setText(sectionTitle);
	}

	@Override
	public Object[] getSections() {
		return sectionTitles.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		if (section < 0 || section >= sectionPositions.size()) {
			return -1;
		}	
		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}
		
		int index = Arrays.binarySearch(sectionPositions.toArray(), position); 
        // A miss returns -(insertion point) - 1, so -index - 2 is the section just before the
        // insertion point. Example with starts [0, 3, 7]: row 5 gives -3 and then 1, row 3 is
        // found at index 1, and row 0 gives 0.
        return index >= 0 ? index : -index - 2;
	}

}
