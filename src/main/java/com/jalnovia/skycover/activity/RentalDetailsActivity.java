/*
 * Shows rental details as three swipeable pages under a sliding tab strip. initAllMembers reads
 * the "getRentList" extra, sets up the pager adapter and tab strip, and then fills fragmentClasses
 * with page indexes 0 to 2. The static accessors expose titles, fragment classes, context and
 * rentList to the pager adapter and the fragments.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.PagerSlidingTabStrip;
import com.foxykeep.datadroid.requestmanager.Request;

import unnamed.RentContractFragment;
import unnamed.RentInfoDetailFragment;
import unnamed.RentalDetailsPagerAdapter;
import unnamed.RentalRecordFragment;

public class RentalDetailsActivity extends RequestActivity {
	private static final String className = RentalDetailsActivity.class
			.getSimpleName();
	private TextView titleView;
	public Context activityContext;
	private RentalDetailsPagerAdapter pagerAdapter;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * Maps page index to the fragment class for that page; empty until initFragments runs.
	 */
	public SparseArray<Class<?>> fragmentClasses = new SparseArray<Class<?>>();
	/**
	 * Three titles, which line up with the three fragment classes in initFragments.
	 */
	public String[] titles = { "房屋信息", "看房记录", "合同信息" };
	public String rentList;

	public static String[] getTitles(RentalDetailsActivity activity) {
		return activity.titles;
	}

	public static Context getActivityContext(RentalDetailsActivity activity) {
		return activity.activityContext;
	}

	/**
	 * 各页对应的Fragment类
	 * @param activity 传回来的对象
	 * @return 返回页号到Fragment类的映射
	 */
	public static SparseArray getFragmentClasses(RentalDetailsActivity activity) {
		return activity.fragmentClasses;
	}
	/**
	 * 类中成员变量订阅
	 * @param activity 传回来的对象
	 * @return 返回rentList
	 */
	public static String getRentList(RentalDetailsActivity activity) {

		return activity.rentList;
	}

	@Override
	public int getContentViewId() {
		return R.layout.rental_details_menu;
	}

	/**
	 * 变量的初始化
	 * @param arg0 捆绑
	 */
	@Override
	public void initAllMembers(Bundle arg0) {
		super.initAllMembers(arg0);


		titleView = (TextView) findViewById(R.id.titlebar_title_textview);
		titleView.setText("出租详情");
		activityContext = this;
		Intent intent = getIntent();
		// The raw extra string, null if absent, kept for pages that read it through getRentList.
		rentList = intent.getStringExtra("getRentList");
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabs);
		viewPager = (ViewPager) findViewById(R.id.details_viewpager);
		pagerAdapter = new RentalDetailsPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// The classes are added after the adapter is attached, so notifyDataSetChanged inside
		// initFragments must run for the pager to pick them up.
		initFragments();
	}

	/**
	 * 碎片的初始化
	 */
	private void initFragments() {
		// Index 0 is house info, 1 the viewing record and 2 the contract, matching the order of
		// titles.
		fragmentClasses.put(0, RentInfoDetailFragment.class);
		fragmentClasses.put(1, RentalRecordFragment.class);
		fragmentClasses.put(2, RentContractFragment.class);
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
	}

}
