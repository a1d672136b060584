/*
 * Hosts the points mall. A two-tab pager gets its titles from tabTitles and its fragment classes
 * from fragmentClasses. A title-bar button and an earn button each open IntegralHtmlActivity with
 * a rule or earn-points page. The pager adapter and page-change listener receive this activity,
 * and static accessors expose the titles, the class map, the context and ruleUrl. setPointsText
 * writes a points balance into the header.
 */
package com.jalnovia.skycover.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.PagerSlidingTabStrip;
import com.foxykeep.datadroid.requestmanager.Request;

import unnamed.AppLog;
import unnamed.IntegralAuctionListFragment;
import unnamed.MallPageChangeListener;
import unnamed.MallPagerAdapter;

public class IntegralMallActivity extends RequestActivity implements
		OnClickListener {

	private static final String simpleClassName = IntegralMallActivity.class

	.getSimpleName();
	public static String getSimpleClassName() { return simpleClassName; }
	/**
	 * Set to this in initAllMembers; null before that runs.
	 */
	private Context context;
	public static Context getOwnerContext(IntegralMallActivity a) { return a.context; }

	@Override
	public int getContentViewId() {
		return R.layout.layout_intergralmall;
	}

	/**
	 * TargetApi covers View.setBackground (API 16), used on the rule button.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		titleView = (TextView) findViewById(R.id.tv_title_middle);
		titleView.setText("积分商城");
		context = this;

		ruleButton = (Button) findViewById(R.id.title_bar_right_button);
		ruleButton.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ruleButton
				.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		ruleButton.setBackground(null);
		ruleButton.setText("活动规则");
		ruleButton.setOnClickListener(this);

		pointsView = (TextView) findViewById(R.id.coin_txt);

		earnPointsButton = (TextView) findViewById(R.id.earn_coin);
		earnPointsButton.setOnClickListener(this);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.viewpagertab_tabs);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabStrip.setOnPageChangeListener(new MallPageChangeListener(this));
		pagerAdapter = new MallPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);

		// The class map is filled only after the adapter is attached, so initFragments must notify
		// it.
		initFragments();
	}

	/**
	 * Both tabs use IntegralAuctionListFragment. Keys 0 and 1 match the positions in tabTitles,
	 * and notifyDataSetChanged makes the attached adapter see the new entries.
	 */
	private void initFragments() {
		fragmentClasses.put(0, IntegralAuctionListFragment.class);
		fragmentClasses.put(1, IntegralAuctionListFragment.class);
		pagerAdapter.notifyDataSetChanged();
	}

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private TextView titleView;
	private Button ruleButton;
	/**
	 * Two titles, matching the two classes initFragments registers.
	 */
	private String[] tabTitles = { "兑换", "拍卖" };
	public static String[] getTabTitles(IntegralMallActivity a) { return a.tabTitles; }
	private MallPagerAdapter pagerAdapter;
	private SparseArray<Class<?>> fragmentClasses = new SparseArray<Class<?>>();
	public static SparseArray<Class<?>> getFragmentClasses(IntegralMallActivity a) { return a.fragmentClasses; }
	/**
	 * Default rule page address; setRuleUrl can replace it, and the rule button reads it at tap
	 * time.
	 */
	private String ruleUrl = "http://203.0.113.10/htmls/integralshop/duihuan.html";// 活动规则
	public static void setRuleUrl(IntegralMallActivity a, String v) { a.ruleUrl = v; }
	private TextView pointsView;
	private TextView earnPointsButton;

	/**
	 * One field shared by both buttons; each tap overwrites it with a new intent.
	 */
	private Intent intent;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_right_button:
			AppLog.logVerbose("TAG", "活动规则...." + ruleUrl);
			intent = new Intent(context, IntegralHtmlActivity.class);
			intent.putExtra("title", "活动规则");
			intent.putExtra("url", ruleUrl);
			startActivity(intent);
			break;
		// The earn-points page uses a fixed address instead of a field.
		case R.id.earn_coin:
			intent = new Intent(context, IntegralHtmlActivity.class);
			intent.putExtra("title", "赚积分");
			intent.putExtra("url", "http://203.0.113.10/htmls/integralshop/makemoney.html");
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
	}
	
	/**
	 * Calls toString on the argument, so a null value throws NullPointerException.
	 */
	public void setPointsText(String points) {
		pointsView.setText(points.toString());
	}
}
