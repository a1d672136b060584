/*
 * Hosts a sliding-menu screen for one second-level category, read from the "secondLevel" intent
 * extra together with "titleName". setupSlidingMenu gives both fragments the same argument bundle,
 * opens the sliding menu from the right, places SecondLevelListFragment in the main content
 * container and SecondMarketTypeFragment in the behind view.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;

import com.jalnovia.skycover.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.SecondMarketTypeFragment;
import unnamed.SecondLevelListFragment;

public class LinliquanListActivity extends SlidingFragmentActivity {

	private String secondLevel;
	public String titleName;

	private SecondLevelListFragment menuFragment;
	private SecondMarketTypeFragment contentFragment;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("邻里圈列表"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("邻里圈列表");
		MobclickAgent.onPause(this);// 统计时长
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linliquan_list);
		this.initViews();
		setupSlidingMenu();
	}

	public void initViews() {
	}

	public void setupSlidingMenu() {
		secondLevel = getIntent().getStringExtra("secondLevel");
		titleName = getIntent().getStringExtra("titleName");
		menuFragment = new SecondLevelListFragment();
		contentFragment = new SecondMarketTypeFragment();
		Bundle bundle = new Bundle();
		// Both fragments share one Bundle, so they see the same secondLevel value.
		bundle.putCharSequence("secondLevel", secondLevel);
		menuFragment.setArguments(bundle);
		contentFragment.setArguments(bundle);

		SlidingMenu menu = getSlidingMenu();
		menu.setShadowWidthRes(R.dimen.shadow_width);
		// RIGHT mode opens the behind view from the right edge; touch on the main view only reacts
		// within the margin.
		menu.setMode(SlidingMenu.RIGHT);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		setContentView(R.layout.activity_linliquan_list);
		this.getSupportFragmentManager().beginTransaction().replace(R.id.linliquan_list_activity, menuFragment).commit();

		// The behind layout must be set before its container is used as a fragment target in the
		// next transaction.
		this.setBehindContentView(R.layout.markt_type_menu_left);
		this.getSupportFragmentManager().beginTransaction().replace(R.id.markt_fragment_left_menu, contentFragment).commit();
	}

}
