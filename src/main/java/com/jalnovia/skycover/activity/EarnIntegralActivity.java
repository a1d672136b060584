/*
 * Shows the user's points balance, taken from the optional "earn" intent extra, above a four-tab
 * pager of points records, and links out to an earn-points web page and the points mall.
 * initAllMembers wires the views and attaches the pager adapter to the tab strip. It then fills
 * the position-to-fragment-class map and tells the adapter to refresh. The static getters expose
 * the tab titles, context and that map to outside code, and onClick opens a different activity for
 * each view id.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.ui.widget.FloatingActionButton;
import com.jalnovia.skycover.utils.view.PagerSlidingTabStrip;
import com.foxykeep.datadroid.requestmanager.Request;

import unnamed.EarnIntegralFragment;
import unnamed.EarnIntegralPagerAdapter;

/**
 * 我的积分
 * <p/>
 */
public class EarnIntegralActivity extends RequestActivity {

    private static final String TAG = GiftBoxActivity.class.getSimpleName();

    private TextView titleView;
    private Button earnButton;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private EarnIntegralPagerAdapter pagerAdapter;
    private FloatingActionButton fab;
    private Context context;

    private String earnValue;

    /**
     * Maps each tab position to the fragment class shown there; it stays empty until
     * initFragmentClasses runs at the end of initAllMembers.
     */
    private SparseArray<Class<?>> fragmentClasses = new SparseArray<Class<?>>();
    /**
     * Four tab titles (all, income, spending, expired); positions 0 to 3 match the keys put into
     * fragmentClasses.
     */
    private String[] tabTitles = new String[]{"全部", "收入", "支出", "过期"};

    public static String[] getTabTitles(EarnIntegralActivity mActivity) {
        return mActivity.tabTitles;
    }

    public static Context getContext(EarnIntegralActivity mActivity) {
        return mActivity.context;
    }

    public static SparseArray getFragmentClasses(EarnIntegralActivity mActivity) {
        return mActivity.fragmentClasses;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_integral2;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        context = this;
        // The balance comes only from the "earn" extra; when it is absent earnValue stays null and
        // the balance label below falls back to "0".
        if (getIntent().getExtras().containsKey("earn")) {
            earnValue = getIntent().getExtras().getString("earn");
        }
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("我的积分");

        // The layout's back button is reused as the earn-points entry, so its clicks reach onClick
        // under the back id.
        earnButton = (Button) findViewById(R.id.back);
        earnButton.setVisibility(View.VISIBLE);
        earnButton.setText("赚积分");
        earnButton.setOnClickListener(this);

        TextView earnTextView = (TextView) findViewById(R.id.integral_earn_textview);
        earnTextView.setText(earnValue != null ? earnValue : "0");

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.my_integral_tabstrip);
        viewPager = (ViewPager) findViewById(R.id.my_integral_viewpager);
        pagerAdapter = new EarnIntegralPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip reads its tabs from the pager, so the adapter must be set on the pager
        // before this call.
        tabStrip.setViewPager(viewPager);

        fab = (FloatingActionButton) findViewById(R.id.fab_integral_mall);
        fab.setOnClickListener(this);

        initFragmentClasses();
    }

    /**
     * Every position maps to the same fragment class. notifyDataSetChanged then makes the pager
     * re-query the adapter, because the map was still empty when the adapter was attached.
     */
    private void initFragmentClasses() {
        fragmentClasses.put(0, EarnIntegralFragment.class);
        fragmentClasses.put(1, EarnIntegralFragment.class);
        fragmentClasses.put(2, EarnIntegralFragment.class);
        fragmentClasses.put(3, EarnIntegralFragment.class);
        pagerAdapter.notifyDataSetChanged();

    }


    @Override
    public void onRequestSucess(Request request, Bundle bundle) {
        super.onRequestSucess(request, bundle);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 赚积分
            case R.id.back:
                // Opens the in-app web page with a fixed title and address passed as the "title"
                // and "url" extras.
                Intent intent = new Intent(EarnIntegralActivity.this, IntegralHtmlActivity.class);
                intent.putExtra("title", "赚积分");
                intent.putExtra("url", "https://static.shop.example/htmls/integralshop/makemoney_app.html");
                startActivity(intent);
                break;
            // 积分商城
            case R.id.fab_integral_mall:
                Intent intent2 = new Intent(EarnIntegralActivity.this, IntegralMallActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
