/*
 * Hosts the app's bottom tabs and a right-side sliding menu, and handles leaving the app. onCreate
 * builds one tab per TabType value, selects the first tab and sets up the sliding menu, whose drag
 * mode is then switched on every tab change. An intent extra "type" can preselect the third or
 * fourth tab. A StartApkThread is started once per foreground session: onResume starts it while
 * pollingStarted is false, and onStop clears that flag only when the whole app has left the
 * foreground. A second back press within two seconds finishes every activity in the stack.
 */
package com.jalnovia.skycover.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.ui.widget.FragmentTabHost;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.SaveMoneyFilterFragment;
import unnamed.GroupBuyingListFragment;
import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.TabContentCreator;
import unnamed.StartApkThread;
import unnamed.TabType;

public class MainActivity extends SlidingFragmentActivity implements TabHost.OnTabChangeListener {
	/**
	 * Keeps StartApkThread from starting again when the user returns from another screen of this
	 * app; it is reset in onStop.
	 */
	private boolean pollingStarted;
	private FragmentTabHost mTabHost;
	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * never exits.
	 */
	private long lastBackPressTime;
	private GroupBuyingListFragment homeFragment;
	private SlidingMenu mSlidingMenu;

	private SaveMoneyFilterFragment moneyFragment;

	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计相关
		MobclickAgent.onPageStart("首页"); //统计页面
	    MobclickAgent.onResume(this);      //统计时长
	    if(pollingStarted == false){
	    	pollingStarted = true;
	    	new StartApkThread(MainActivity.this,"2").start();
	    }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("首页"); 
		MobclickAgent.onPause(this);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// Dividers between tabs are turned off only on API levels above 10, where setShowDividers
		// exists.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			mTabHost.getTabWidget().setShowDividers(0);
		}
		initTabs();
		// Tab 0 is selected before the change listener is attached, so initTabs colours the first
		// title itself.
		mTabHost.setCurrentTab(0);
		mTabHost.setOnTabChangedListener(this);
		initSlidingMenu();
		// Needs mSlidingMenu, so initSlidingMenu must run first. The string passed differs from
		// the one updateTouchMode checks for, so dragging starts disabled.
		updateTouchMode("首页");
		
		Intent intent = getIntent();
		if(intent.hasExtra("type")){
			 int i = intent.getIntExtra("type", 0);
			 // Type 3 selects index 2 and type 4 selects index 3; any other value keeps the first
			 // tab.
			 if(i==3){				 
				 mTabHost.setCurrentTab(2);
			    ((TextView)mTabHost.getTabWidget().getChildAt(2).findViewById(R.id.tvTitle))
			    .setTextColor(Color.parseColor("#0081cb"));
			 }
			 if(i==4){
				 mTabHost.setCurrentTab(3);
				 ((TextView)mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tvTitle))
				 .setTextColor(Color.parseColor("#0081cb"));
			 }			 			 
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	
	private void initTabs() {
		// Tab order follows the declaration order of TabType. Each tab's id and title come from
		// the same name string, and its fragment class comes from getClz.
		for (TabType tabType : TabType.values()) {
			TabHost.TabSpec tab = mTabHost.newTabSpec(tabType.getResName());
			View indicatorView = getLayoutInflater().inflate(R.layout.tab, null);
			ImageView imageViewIcon = (ImageView) indicatorView.findViewById(R.id.imageViewIcon);
			imageViewIcon.setImageResource(tabType.getResIcon());
			TextView textViewTitle = (TextView) indicatorView.findViewById(R.id.tvTitle);
			textViewTitle.setText(tabType.getResName());
			tab.setIndicator(indicatorView);
			tab.setContent(new TabContentCreator(MainActivity.this));
			mTabHost.addTab(tab, tabType.getClz(), null);
		}
		((TextView)mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tvTitle)).setTextColor(Color.parseColor("#0081cb"));	
	}

	@Override
	public void onTabChanged(String tabId) {
		updateTouchMode(tabId);
		// Walks every tab on each change so that exactly one indicator is selected and blue and
		// all the others are grey.
		final int size = mTabHost.getTabWidget().getTabCount();
		for (int i = 0; i < size; i++) {
			View v = mTabHost.getTabWidget().getChildAt(i);
			if (i == mTabHost.getCurrentTab()) {
				v.findViewById(R.id.imageViewIcon).setSelected(true);
				v.findViewById(R.id.tvTitle).setSelected(true);
				((TextView)v.findViewById(R.id.tvTitle)).setTextColor(Color.parseColor("#0081cb"));
			} else { 
				v.findViewById(R.id.imageViewIcon).setSelected(false);
				v.findViewById(R.id.tvTitle).setSelected(false);
				((TextView)v.findViewById(R.id.tvTitle)).setTextColor(Color.parseColor("#5a5a5a"));				
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// a second back press within two seconds exits the app
			if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
				if (AppUtils.isNetworkAvailable(this)) {
					overridePendingTransition(R.anim.cart_activity_nothitg,
							R.anim.cart_dialog_exit);
					ActivityStack.finishAllActivities();
				} else {
					overridePendingTransition(R.anim.cart_activity_nothitg,
							R.anim.cart_dialog_exit);
					ActivityStack.finishAllActivities();
				}
			} else {
				this.lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(getApplicationContext(),
						R.string.app_exit_msg_toast, Toast.LENGTH_SHORT).show();
			}
			// Back is always consumed here, so the default back handling never closes this
			// activity by itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initSlidingMenu() {
		configureSlidingMenu();
	}

	public void configureSlidingMenu() {
		homeFragment = new GroupBuyingListFragment();
		moneyFragment = new SaveMoneyFilterFragment();
		Bundle bundle = new Bundle();
		bundle.putString("fragment_type", "省钱");
		moneyFragment.setArguments(bundle);
		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		// The menu opens from the right and hosts the money filter fragment, which receives
		// "fragment_type" in its arguments.
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.setShadowDrawable(R.drawable.sliding_menu_shadow);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		setBehindContentView(
				R.layout.sliding_menu_frame_left);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.sliding_menu_frame, moneyFragment).commit();
	}

	private void updateTouchMode(String tabId) {
		// Only the tab whose id equals this name lets a drag from the screen margin open the menu;
		// every other tab disables dragging.
		if (tabId.equals(("省钱"))) {
			mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		} else {
			mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}
	}

	/**
	 * The position is the tab index in the order initTabs added the tabs.
	 */
	public Fragment getTabFragment(int position) {
		return mTabHost.getFragment(position);
	}
	
	 @Override
	  protected void onStop() {
	    super.onStop();
	    // onStop also runs when another activity of this app covers this one. The flag is cleared
	    // only when no process of this package is in the foreground, so the thread starts again on
	    // the next return from outside the app.
	    if(isAppForeground() == false){
	    	this.pollingStarted =false;
	    }
	  }

	    /**
	     * 程序是否处于前台
	     * @return true 程序在前台 | false 程序在后台
	     */
	    public boolean isAppForeground() {
	        // Looks for a running process named after this package with foreground importance; a
	        // null process list counts as background.
	        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
	        String currentApp = getApplicationContext().getPackageName();
	        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
	        if(appList != null){
	            for(ActivityManager.RunningAppProcessInfo process : appList){
	                if(process.processName.equals(currentApp)  && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
	                    return true;
	                }
	            }
	        }
	        return false;
	    }
}
