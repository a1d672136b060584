/*
 * Lists the patrol security staff of the user's chosen community. getInitialRequest builds the
 * list request from the stored community id. onRequestSucess appends the returned items to
 * securityList and rebuilds the adapter. initAllMembers only prepares the list view, the patrol
 * button, the item-click listener and the stored "date" extra, and the static getters expose the
 * adapter, list view and date to outside code.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EmployeeItemClickListener;
import unnamed.EmployeeListAdapter;
import unnamed.EmployeePatrolClickListener;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.SecurityItem;

/**
 * 巡逻保安列表界面
 */
public class EmployeeListActivity extends RequestActivity {


    private ListView listView;

    private Button button;

    private EmployeeListAdapter adapter;
    private Context context = this;


    /**
     * Returns null until a non-empty security list has arrived, because the adapter is created
     * only then.
     */
    public static EmployeeListAdapter getAdapter(EmployeeListActivity mActivity) {
        return mActivity.adapter;
    }


    //保安列表
    private List<SecurityItem> securityList = new ArrayList<SecurityItem>();

    private String date;

    public static String getDate(EmployeeListActivity mActivity) {
        return mActivity.date;
    }


    public static ListView getListView(EmployeeListActivity mActivity) {
        return mActivity.listView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_employeelist;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("保安列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("保安列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.store_all_detail_title));

        listView = (ListView) findViewById(R.id.com_nsk_list);
        View footView = new View(this);
        // A blank footer view 70dp tall adds empty space below the last row of the list.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 70.0F));
        footView.setLayoutParams(params);
        listView.addFooterView(footView);
        button = (Button) findViewById(R.id.add_patrol_commit);
        new ArrayList<String>();

        date = getIntent().getStringExtra("date");
        // In the usual flow the list is still empty when this runs, so the adapter is normally
        // created in onRequestSucess instead.
        if (securityList.size() > 0) {
            adapter = new EmployeeListAdapter(this, this, securityList);
            listView.setAdapter(adapter);
        }

        button.setOnClickListener(new EmployeePatrolClickListener(this));
        listView.setOnItemClickListener(new EmployeeItemClickListener(this));

    }


    @Override
    public void onLoadingIndicatorShow(LoadingType loadingType) {
        // Whatever loading type is asked for, the indicator is always shown as the data-loading
        // kind.
        super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);
    }

    @Override
    public Request getInitialRequest() {

        return RequestFactory.getSecurityListRequest(AppUtils.getChoseCommunityId(this));
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);

        // The status code under this key is 0 on success. Any other value shows the server's error
        // message as a long toast, and a bundle without the key is ignored.
        if (resultData.containsKey("bundle_extra_security_list")) {
            if (resultData.getInt("bundle_extra_security_list") == 0) {
                List<SecurityItem> datas = new ArrayList<SecurityItem>();
                datas = resultData.getParcelableArrayList("response_security_list");
                // Items are appended, not replaced, and a new adapter is set each time, so a
                // second successful response adds its rows after the first. An empty result leaves
                // the list as it was.
                if (datas.size() > 0) {
                    securityList.addAll(datas);
                    adapter = new EmployeeListAdapter(this, this, securityList);
                    listView.setAdapter(adapter);
                }

            } else {
                String msg = resultData.getString("response_error_message");
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    }


}
