/*
 * Builds a tabbed rental-commission screen on a FragmentTabHost. initTabs makes one tab per
 * RentalTab value, each with an inflated icon-and-title indicator and the enum's fragment class.
 * onTabChanged then recolours every tab title: orange for the current tab, grey for the rest.
 */
package com.jalnovia.skycover.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.ui.widget.FragmentTabHost;

import unnamed.RentalTab;
import unnamed.RentalTabContentFactory;

/**
 * 出租委托
 */
public class RentalCommissionedActivity extends FragmentActivity implements
		TabHost.OnTabChangeListener {
	private FragmentTabHost tabHost;

	/**
	 * 选项卡切换事件
	 * 
	 * @param tabId
	 *            选项卡号
	 */
	@Override
	public void onTabChanged(String tabId) {
		// Walks all indicators on every change, setting the selected state and text colour so
		// exactly one tab looks active.
		int count = tabHost.getTabWidget().getTabCount();
		for (int i = 0; i < count; ++i) {
			View v = tabHost.getTabWidget().getChildAt(i);
			if (i == tabHost.getCurrentTab()) {
				// 改变选中状态
				v.findViewById(R.id.rental_tab_img).setSelected(true);
				v.findViewById(R.id.rental_tab_title).setSelected(true);
				TextView t = (TextView) v.findViewById(R.id.rental_tab_title);
				t.setTextColor(Color.parseColor("#ff7043"));

			} else {
				// 改变选中状态
				v.findViewById(R.id.rental_tab_img).setSelected(false);
				v.findViewById(R.id.rental_tab_title).setSelected(false);
				TextView t = (TextView) v.findViewById(R.id.rental_tab_title);
				t.setTextColor(Color.parseColor("#5a5a5a"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tabhost);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost// FragmentTabHost
																		// 对象
		);
		tabHost.setup(this, getSupportFragmentManager(), R.id.container);
		initTabs();
		// The listener is attached after tab 0 is selected, so no callback fires for that first
		// selection; initTabs colours tab 0 by hand instead.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this);
	}

	/**
	 * 把选项卡按钮和容器连接在一起
	 */
	private void initTabs() {
		RentalTab[] tabs = RentalTab.values();
		for (RentalTab tab : tabs) {
			TabHost.TabSpec tabSpec;
			tabSpec = tabHost.newTabSpec(tab.getResName());
			View indicator;
			// A fresh indicator view is inflated for each tab, so each has its own image and title
			// children.
			indicator = getLayoutInflater().inflate(R.layout.rental_tabbar,
					null);
			((ImageView) indicator.findViewById(R.id.rental_tab_img))
					.setImageResource(tab.getResIcon());
			((TextView) indicator.findViewById(R.id.rental_tab_title))
					.setText(tab.getResName());
			tabSpec.setIndicator(indicator);
			// The content factory is set alongside the fragment class passed to addTab on the next
			// line.
			tabSpec.setContent(new RentalTabContentFactory(this));
			tabHost.addTab(tabSpec, tab.getClz(), null);
		}

		TabWidget tabWidget = tabHost.getTabWidget();
		View layout0 = tabWidget.getChildAt(0);
		TextView t0 = (TextView) layout0.findViewById(R.id.rental_tab_title);
		// Only the title colour of tab 0 is set here, while it is the starting tab.
		t0.setTextColor(Color.parseColor("#ff7043"));
	}
}
