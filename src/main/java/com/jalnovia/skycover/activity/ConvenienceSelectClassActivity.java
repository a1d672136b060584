/*
 * Lets the user pick a category from a two-level list, with every group expanded and the
 * previously chosen second-level type marked. The categories come from
 * CategoryRegistry.getCategories(), and selection is kept as a flag on those SecondLevelType
 * objects, together with the selectedType reference. The static accessors let the child-click
 * listener's side read and replace the selection and clear it.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.CategoryChildClickListener;
import unnamed.CategoryExpandableAdapter;
import unnamed.CategoryRegistry;
import unnamed.FirstLevelType;
import unnamed.SecondLevelType;

/**
 * 便民-选择种类
 * 
 */
public class ConvenienceSelectClassActivity extends RequestActivity{

	private TextView titleView;
	private ExpandableListView listView;
	private CategoryExpandableAdapter adapter;
	public static CategoryExpandableAdapter getAdapter(ConvenienceSelectClassActivity a) { return a.adapter; }
	public static void clearSelection(ConvenienceSelectClassActivity a) { a.clearSelection(); }
	
	//the second level type which was selected before. null, if no type was selected before.
	private SecondLevelType initialSecondType;
	
	/**
	 * The item whose selected flag is currently set, or null; clearSelection unsets the flag
	 * through this reference.
	 */
	private SecondLevelType selectedType;
	public static SecondLevelType getSelectedType(ConvenienceSelectClassActivity a) { return a.selectedType; }
	public static void setSelectedType(ConvenienceSelectClassActivity a, SecondLevelType v) { a.selectedType = v; }
	
	@Override
	public int getContentViewId() {
		return R.layout.ac_convenience_select_class;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("便民-选择种类"); 
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("便民-选择种类"); 
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getString(R.string.convenience_select_class_title));
		
		//get the second type of select
		initialSecondType = (SecondLevelType) getIntent().getSerializableExtra("secondTypeInfo");
		
		//clear the selected flag
		clearSelection();
		
		listView = (ExpandableListView) findViewById(R.id.convenience_select_class_list);
		adapter = new CategoryExpandableAdapter(this, this, CategoryRegistry.getCategories());
		listView.setAdapter(adapter);
		
		//expand all groups
		for(int i = 0, size = adapter.getGroupCount(); i < size; i++) {
			// Every group is expanded so that all second-level choices are visible at once.
			listView.expandGroup(i);
		}
		
		//set child click listener
		listView.setOnChildClickListener(new CategoryChildClickListener(this));
		
		//if a second type was selected before, mark selected
		if(initialSecondType != null) {
			// Matching is by getSecondLevel() value, not by reference; every match is flagged, and
			// if several match, selectedType ends up as the last one found.
			for(FirstLevelType firstType : CategoryRegistry.getCategories()) {
				for(SecondLevelType secondType : firstType.getSecondList()) {
					if(secondType.getSecondLevel().equals(initialSecondType.getSecondLevel())) {
						secondType.setSelected(true);
						selectedType = secondType;
					}
				}
			}
		}
	}
	
	/**
	 * Does nothing when no type is selected; it only clears the flag and leaves the selectedType
	 * reference in place.
	 */
	private void clearSelection() {
		if(selectedType != null) {
			selectedType.setSelected(false);
		}
	}
}
