/*
 * Shows a three-page swipeable introduction. The RequestActivity base calls initAllMembers, which
 * builds the pages and attaches them to the ViewPager through a GuidePagerAdapter. onResume and
 * onPause report this screen's start and end to Umeng analytics.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePagerAdapter;

public class GuideActivity extends RequestActivity implements ViewPager.OnPageChangeListener{

    private List<View> views;
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_five_guide;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given here must match the one passed to onPageEnd in onPause, or the
        // analytics tool cannot pair the start and end of this screen.
        MobclickAgent.onPageStart("引导界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导界面");
        MobclickAgent.onPause(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The order of the pages in the list is the order the user swipes through them. Each page is
     * inflated with a null parent, so the layout parameters on its root are not applied when it is
     * inflated.
     */
    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(this);

        views = new ArrayList<View>();
        views.add(inflater.inflate(R.layout.layout_guide_page1, null));
        views.add(inflater.inflate(R.layout.layout_guide_page2, null));
        views.add(inflater.inflate(R.layout.layout_guide_page3, null));

        pagerAdapter = new GuidePagerAdapter(views,this);
        viewPager = (ViewPager) findViewById(R.id.guider_viewPager);
        viewPager.setAdapter(pagerAdapter);
        // This activity is the page-change listener. All three callbacks below are empty, so
        // changing pages has no other effect.
        viewPager.setOnPageChangeListener(this);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}
