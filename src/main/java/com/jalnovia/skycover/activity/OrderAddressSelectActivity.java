/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets them pick one or open the
 * screen for adding a new one. Each resume, pull gesture or load-more call sends the same
 * address-list request for the current user id. onRequestSucess then rebuilds the shared
 * addressList from the response and notifies the adapter. The adapter, the item click listener and
 * the handler all receive this activity, and the static accessors hand out that list and store a
 * selected index. Page analytics start in onResume and end in onPause.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityStack;
import unnamed.AddressItem;
import unnamed.AddressSelectHandler;
import unnamed.AddressSelectItemClickListener;
import unnamed.AppUtils;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class OrderAddressSelectActivity extends RequestActivity implements XListView.IXListViewListener {
    /**
     * Written only through setSelectedIndex; no method in this class reads it.
     */
    private int selectedIndex;
    /**
     * Rebuilt in place on each address-list response, and getAddressList returns this same
     * instance, so holders of it see later changes.
     */
    private List<AddressItem> addressList = new ArrayList<AddressItem>();
    private OrderAddressAdapter adapter;
    private XListView listView;
    private int pageNo = 1;
    private Context context = this;
    private TextView titleView;

    /**
     * Set by onRefresh and onLoadMore, and this class never sets it back to false, so once set,
     * every later response also stops the list indicators and updates the refresh time.
     */
    boolean isRefreshing = false;
    /**
     * Read from the launching intent's "type" extra; it is null if the extra is absent.
     */
    private String selectType;
    private String userId;
    private Handler handler = new AddressSelectHandler(this);

    @Override
    protected void onResume() {
        // Sent on every resume, so coming back from the new-address screen reloads the list.
        launchRequest(RequestFactory.getAddressListRequest(AppUtils.getUserId(this)));
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("新增和编辑收货地址");
        MobclickAgent.onResume(this);
        //AI统计
        HashMap<String, String> hmp = new HashMap<String, String>();
        hmp.put("versionInfo", "skycover");
        AIClickAgent.onPageStart("O2O-收货地址列表页", "1", hmp);
        AIClickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("新增和编辑收货地址");
        MobclickAgent.onPause(this);
        //AI统计
        AIClickAgent.onPageEnd("O2O-收货地址列表页");
        AIClickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ActivityStack.addActivity(this);

        titleView = (TextView) findViewById(R.id.txt_actionbar_title);
        titleView.setText("收货地址选择");
        Button mBtnMenu = (Button) findViewById(R.id.btn_actionbar_menu);
        mBtnMenu.setVisibility(View.VISIBLE);
        mBtnMenu.setBackgroundResource(R.drawable.address_new_icon);
        mBtnMenu.setOnClickListener(this);
        selectType = getIntent().getStringExtra("type");
        initListView();


        userId = AppUtils.getUserId(context);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_address_select;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListView() {
        listView = (XListView) findViewById(R.id.order_address_list_view);
        listView.setPullRefreshEnable(true);
        // Only pull-to-refresh is on; onLoadMore, if reached, sends the same full-list request as
        // onRefresh because the list is not fetched in pages.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(getCurrentTimeText());
        // The handler passed here was itself built with this activity.
        adapter = new OrderAddressAdapter(this, this, handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddressSelectItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_actionbar_menu:
                // Adding is blocked only when exactly five addresses are loaded; with four loaded,
                // the click opens NewOrderAddressActivity.
                if (addressList.size() == 5) {
                    Toast.makeText(this, "最多只能添加5条收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, NewOrderAddressActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType loadingType) {
        // Whatever type is requested, the indicator is always shown as GET_FORM_DATA.
        super.onLoadingIndicatorShow(LoadingType.GET_FORM_DATA);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        launchRequest(RequestFactory.getAddressListRequest(AppUtils.getUserId(this)));
    }

    @Override
    public void onLoadMore() {
        isRefreshing = true;
        launchRequest(RequestFactory.getAddressListRequest(AppUtils.getUserId(this)));
    }

    private String getCurrentTimeText() {
        // Two-digit month and day, then 24-hour hour and minute, used as the list's last-refresh
        // label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        String currentTimeText = format.format(date);
        return currentTimeText;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // Only results carrying this key are handled; others get just the base class handling
        // above.
        if (resultData.containsKey("bundle_extra_address_list")) {
            int responseCode = resultData.getInt("bundle_extra_address_list");
            // Cleared before the response code is checked, so an error response leaves the list
            // empty and the adapter is then notified of the empty list.
            addressList.clear();
            if (responseCode == 0) {
                List<AddressItem> addresses = new ArrayList<AddressItem>();
                addresses = resultData.getParcelableArrayList("response_address_list");
                //刷新
                if (isRefreshing) {
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setRefreshTime(getCurrentTimeText());
                }
                // An empty response adds nothing, so the list stays empty after the clear above.
                if (addresses.size() > 0) {
                    addressList.addAll(addresses);
                }
                adapter.notifyDataSetChanged();
            } else {
                //刷新
                if (isRefreshing) {
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setRefreshTime(getCurrentTimeText());
                }
                adapter.notifyDataSetChanged();
                // The server's error text is shown as a long toast after the list has already been
                // refreshed empty.
                String responseErrorMessage = resultData.getString("response_error_message");
                Toast.makeText(context, responseErrorMessage, Toast.LENGTH_LONG).show();
            }

        }
    }

    // Accessors used by the adapter and the list's listeners
    public static int setSelectedIndex(OrderAddressSelectActivity activity, int selectedIndex) {
        // Returns the value it was given, so a caller can use the assignment inline.
        activity.selectedIndex = selectedIndex;
        return selectedIndex;
    }


    /**
     * Returns the live list as a raw List; changes made through it alter what the activity holds.
     */
    public static List getAddressList(OrderAddressSelectActivity activity) {
        return activity.addressList;
    }

}
