/*
 * Builds a group-buying screen from two fragments that share one argument Bundle: a list fragment
 * in the main content and a filter fragment in a right-hand sliding menu. The secondLevel and
 * titleName extras come from the launching Intent. Page visits are reported to AIClickAgent on
 * resume and pause.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.util.Log;

import com.jalnovia.skycover.R;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.HashMap;

import unnamed.GroupBuyingFilterFragment;
import unnamed.GroupBuyingListFragment;

public class GroupBuyingActivity extends SlidingFragmentActivity {

    private GroupBuyingListFragment mainFragment;
    private GroupBuyingFilterFragment menuFragment;
    private SlidingMenu slidingMenu;
    /**
     * Public; set from the launching Intent's titleName extra in setupSlidingMenu.
     */
    public String titleName;
    private String secondLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initLayout();
        setupSlidingMenu();
    }

    public void initLayout() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("versionInfo", "skycover");
        AIClickAgent.onPageStart("省钱-团购优惠-团购页", "1",
                hashMap);
        AIClickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The page end is reported before super.onPause, the reverse of the order used in
        // onResume.
        AIClickAgent.onPageEnd("省钱-团购优惠-团购页");
        AIClickAgent.onPause(this);
        super.onPause();
    }
    
    /**
     * Holds the last value given to setSlidingEnabled. Its default of true matches the margin
     * touch mode set in setupSlidingMenu.
     */
    public boolean groupEnabled = true;

    public void setupSlidingMenu() {
        secondLevel = getIntent().getStringExtra("secondLevel");
        titleName = getIntent().getStringExtra("titleName");

        mainFragment = new GroupBuyingListFragment();
        menuFragment = new GroupBuyingFilterFragment();
        // The same Bundle instance goes to both fragments, so both see fragment_type and
        // secondLevel.
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", "团购");
        bundle.putCharSequence("secondLevel", secondLevel);
        mainFragment.setArguments(bundle);
        menuFragment.setArguments(bundle);

        slidingMenu = getSlidingMenu();
        slidingMenu
                .setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        // TOUCHMODE_MARGIN lets the menu be dragged open only from the screen edge.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, mainFragment).commit();
        // 设置滑动菜单的view
        setBehindContentView(R.layout.groupbuying_menu);
        // 加载菜单面板布局
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, menuFragment).commit();
    }

    /**
     * Enabled keeps edge dragging. Disabled sets TOUCHMODE_NONE, so the menu can no longer be
     * opened by dragging the main view.
     */
    public void setSlidingEnabled(boolean isGround) {
        groupEnabled = isGround;
        Log.v("GroupBuyingActivity", "isGroud----------------->"+groupEnabled);
        if(groupEnabled){
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        }else{
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
  
    }

}
