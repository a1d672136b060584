/*
 * Shows the meter-reading units of one building for one task as swipeable tabs. initAllMembers
 * reads the task id, meter type name and building code and name from the intent, titles the screen
 * with the meter type and requests the unit list. When the reply succeeds with flag 0, the units
 * are stored and the pager adapter is attached to the view pager, which is then bound to the tab
 * strip. The pull-to-refresh callbacks and the click switch do nothing of their own, and static
 * getters expose the task, building and unit fields.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.jalnovia.skycover.utils.view.PagerSlidingTabStrip;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.MeterReadUnit;
import unnamed.RequestFactory;
import unnamed.MeterReadItemPagerAdapter;

public class MeterReadItemActivity extends RequestActivity implements View.OnClickListener,IXListViewListener{
	
	private static final String TAG = MeterReadItemActivity.class.getSimpleName();
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private MeterReadItemPagerAdapter pagerAdapter;
	private TextView titleView;
	private String taskId,meterTypeName,buildingCode,buildingName;
	private List<MeterReadUnit> units = new ArrayList<MeterReadUnit>();
	private Button button;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_meter_item;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) findViewById(R.id.title_text);
		button = (Button)findViewById(R.id.title_right);
		button.setVisibility(View.GONE);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs_unit_meter);
		viewPager = (ViewPager) findViewById(R.id.pager_unit_meter);
		// The adapter is built here but attached only after units arrive, so the pager stays empty
		// until then.
		pagerAdapter = new MeterReadItemPagerAdapter(MeterReadItemActivity.this,getSupportFragmentManager());
		taskId = getIntent().getStringExtra("taskId");
		meterTypeName = getIntent().getStringExtra("meterTypeName");
		buildingCode = getIntent().getStringExtra("buildingCode");
		buildingName = getIntent().getStringExtra("buildingName");
		titleView.setText(meterTypeName);
		// The request is launched as soon as the views are set up and is keyed by task id and
		// building code.
		launchRequest(RequestFactory.getMeterReadUnitRequest(taskId,buildingCode));
	}

	@Override
	public void onRequestSucess(Request request,Bundle data) {
		super.onRequestSucess(request, data);
		// Responses without this key are ignored here apart from the superclass handling.
		if(data.containsKey("response_get_meterread_unit")) {
			int flag = data.getInt("response_get_meterread_unit");
			if(flag == 0) {
				// This replaces the units list; before a successful reply, getUnits returns the
				// initial empty list.
				units = data.getParcelableArrayList("response_get_meterread_unit_data");
				Log.v(TAG, "mUnit.size---->"+units.size());
				// The pager must have its adapter before setViewPager, because the tab strip
				// builds its tabs from the pager's adapter.
				viewPager.setAdapter(pagerAdapter);
				tabStrip.setViewPager(viewPager);
			} else {
				String message = data.getString("response_error_message");
				Toast.makeText(MeterReadItemActivity.this, message, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * This screen ignores pull-to-refresh and load-more.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The switch has only a default case, so all click handling comes from the superclass.
		switch(v.getId()){
		
			default:
			break;
		}
	}
	
	
	public static String getTag() {
		return TAG;
	}

	public static String getTaskId(MeterReadItemActivity activity){
		return activity.taskId;
	}
	
	public static List getUnits(MeterReadItemActivity activity){
		return activity.units;
	}
	
	public static String getBuildingCode(MeterReadItemActivity activity){
		return activity.buildingCode;
	}
	
	public static String getBuildingName(MeterReadItemActivity activity){
		return activity.buildingName;
	}
}
