/*
 * Hosts the second-hand market screen: a SecondLevelListFragment as the main content and a
 * SecondMarketTypeFragment in the SlidingMenu behind it. Both fragments receive one Bundle
 * carrying the "secondLevel" extra from the launching intent, and the public titleName keeps the
 * intent's "titleName" extra.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalnovia.skycover.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.SecondLevelListFragment;
import unnamed.SecondMarketTypeFragment;

public class SecondaryMarketActivity extends SlidingFragmentActivity {
	private SecondLevelListFragment listFragment;
	private SecondMarketTypeFragment menuFragment;
	private String secondLevel;
	public String titleName;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("二手市场");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("二手市场");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linli);
		initEvents();
		initFragments();

	}

	/**
	 * 初始化事件
	 */
	public void initEvents() {
	}

	public void initFragments() {
		secondLevel = this.getIntent().getStringExtra("secondLevel");
		titleName = this.getIntent().getStringExtra("titleName");
		listFragment = new SecondLevelListFragment();
		menuFragment = new SecondMarketTypeFragment();
		// The same Bundle instance becomes the arguments of both fragments, so each reads
		// "secondLevel" from it.
		Bundle data = new Bundle();
		data.putCharSequence("secondLevel", secondLevel);
		listFragment.setArguments(data);
		menuFragment.setArguments(data);
		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setMode(1);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(0);
		setContentView(R.layout.activity_linli);
		// The list fragment goes into R.id.activity_linli only after that layout has been set as
		// the content view.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_linli, listFragment).commit();
		// The menu fragment is placed into R.id.menuFragmentview after this layout has been set as
		// the behind view.
		setBehindContentView(R.layout.menu_activity_linli);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menuFragmentview, menuFragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
