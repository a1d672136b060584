/*
 * Hosts a three-tab pager for the user's exchanges, auctions and prizes, with a tab strip bound to
 * the pager and a starting tab chosen from the "position" extra. The pager adapter is built with
 * this activity and can read its tab titles, context and tab-to-fragment-class map through the
 * static getters. Each tab maps to the same fragment class.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.PagerSlidingTabStrip;
import com.foxykeep.datadroid.requestmanager.Request;

import unnamed.GiftBoxPagerAdapter;
import unnamed.GiftFragment;

public class GiftBoxActivity extends RequestActivity {
	private static final String TAG = GiftBoxActivity.class.getSimpleName();
	private Context context;
    private TextView titleView;
	private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
	private GiftBoxPagerAdapter pagerAdapter;
	/**
	 * Maps tab index to that tab's fragment class; it is filled by registerFragments only after
	 * the adapter is attached.
	 */
	private SparseArray<Class<?>> fragmentClasses = new SparseArray<Class<?>>();
	private String[] tabTitles = { "我的兑换", "我的拍卖", "我的奖品"};

	public static String[] getTabTitles(GiftBoxActivity activity) {
		return activity.tabTitles;
	}

	/**
	 * Returns null if called before initAllMembers, since context is assigned there.
	 */
	public static Context getContext(GiftBoxActivity activity) {
		return activity.context;
	}

	public static SparseArray getFragmentClasses(GiftBoxActivity activity) {
		return activity.fragmentClasses;
	}

	@Override
	public int getContentViewId() {
		return R.layout.pager_tab_strip;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
        titleView = (TextView) findViewById(R.id.topbar_title);
        titleView.setText("礼品");
		context = this;
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new GiftBoxPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		registerFragments();
        // A missing extra (-1) and 2 both open the prize tab; any other value leaves the pager on
        // the page it showed after setup.
        switch (getIntent().getIntExtra("position", -1)) {
            case 0 :
                viewPager.setCurrentItem(0);
                break;
            case 1 :
                viewPager.setCurrentItem(1);
                break;
            case -1 :
            case 2 :
                viewPager.setCurrentItem(2);
                break;
        }
	}

	private void registerFragments() {
		fragmentClasses.put(0, GiftFragment.class);
		fragmentClasses.put(1, GiftFragment.class);
        fragmentClasses.put(2, GiftFragment.class);
		// The adapter is told its data changed because the class map is filled only after the
		// adapter was set on the pager.
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
	}
}
