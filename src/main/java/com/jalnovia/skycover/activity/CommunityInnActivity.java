/*
 * Shows a two-tab pager of daily-selection and activity-notice fragments with a sliding tab strip.
 * onCreate fills the titles list and the fragments array, and CommunityInnPagerAdapter, which
 * receives this activity, can read them through the static accessors. The starting tab comes from
 * the numeric cellType and then stationType intent extras, so stationType wins when both are
 * present. A flag in AppUtils is cleared whenever the screen opens with it set.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ActivityNoticeFragment;
import unnamed.CommunityInnPagerAdapter;
import unnamed.DailySelectionFragment;
import unnamed.LocalRecordStore;

/**
 * 社区客栈
 * @ClassName: CommunityInnActivity
 */
public class CommunityInnActivity extends FragmentActivity {
	private static final String TAG = CommunityInnActivity.class.getSimpleName();
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	
	private CommunityInnPagerAdapter pagerAdapter;
	private String cellType;
	private String stationType;
	private List<String> titles = new ArrayList<String>();
	
	/**
	 * Keyed by page index 0 and 1, matching the order of the entries in titles.
	 */
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	private LocalRecordStore oaRecordStore;
	
	public CommunityInnActivity() {
		oaRecordStore = new LocalRecordStore(this, "oarecord");
	}

	public static String getTag() {
		return TAG;
	}

	public static List<String> getTitles(CommunityInnActivity activity) {
		return activity.titles;
	}

	public static SparseArray<Fragment> getFragments(CommunityInnActivity activity) {
		return activity.fragments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_communityinn);
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.communityInn_tabStrip);
		viewPager = (ViewPager) findViewById(R.id.communityInn_viewPager);
		
		pagerAdapter = new CommunityInnPagerAdapter(this, getSupportFragmentManager());
		
		// Titles and fragments are filled before setAdapter, so the adapter and tab strip see both
		// pages when they are attached.
		titles.add("每日精选");
		titles.add("活动通知");
		
		fragments.put(0, new DailySelectionFragment());
		fragments.put(1, new ActivityNoticeFragment());
		
		viewPager.setAdapter(pagerAdapter);
		
		// The strip is bound after the pager has its adapter, so it builds its tabs from that
		// adapter.
		tabStrip.setViewPager(viewPager);
		
		cellType = getIntent().getStringExtra("cellType");
		// A numeric string chooses the tab, for example "1" opens the second tab. A value that is
		// not a number throws and is only printed, which leaves the first tab selected.
		if(cellType != null && !cellType.equals("")) {
			try{
				viewPager.setCurrentItem(Integer.parseInt(cellType));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		stationType = getIntent().getStringExtra("stationType");
		// This runs after cellType, so when both extras are present stationType decides the tab.
		if(stationType != null && !stationType.equals("")) {
			try{
				viewPager.setCurrentItem(Integer.parseInt(stationType));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// 重置标记
		if(AppUtils.isXqyzFlag(this)){
			AppUtils.saveXqyzFlag(this, false);
		}
	}

	
}
