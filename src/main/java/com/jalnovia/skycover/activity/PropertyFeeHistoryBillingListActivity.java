/*
 * Lists the billing history of one house, page by page, in a pull-to-refresh list; the house id
 * arrives in the "houseid" extra. The first page is requested through getInitialRequest. Pulls
 * post RefreshBillingRunnable or ReloadBillingRunnable after a delay, and those helpers work on
 * the page number, date field and bill list through the static accessors. Every successful reply
 * appends to bills and rebuilds the adapter over the whole list.
 */
package com.jalnovia.skycover.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.QueryBillListViewAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.BillItem;
import unnamed.MonthPickListener;
import unnamed.RefreshBillingRunnable;
import unnamed.ReloadBillingRunnable;
import unnamed.RequestFactory;

public class PropertyFeeHistoryBillingListActivity extends RequestActivity implements XListView.IXListViewListener {

    private Context context = this;
    private TextView titleView;
    private Button topButton;
    private EditText dateEdit;//选择账单月份
    private XListView billListView;
    private QueryBillListViewAdapter billAdapter;
    public String userId;
    private String houseId;
    private List<BillItem> bills = new ArrayList<>();
    private String currentDate;
    private Handler handler;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_property_fee_history;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("费用账单列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("费用账单列表");
        MobclickAgent.onPause(this);
    }
    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        initViews();
    }

    @Override
    public void onRefresh() {
        // The handler is created in initViews, so initViews must run before the list can call
        // these. Each pull waits 2000 ms before its runnable runs.
        handler.postDelayed(new RefreshBillingRunnable(this), 2000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new ReloadBillingRunnable(this), 2000);
    }

    private String formatNow() {
        // Month-day plus 24-hour time, shown as the list's last refresh time.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    private void initViews()
    {
        handler = new Handler();
        titleView=(TextView)findViewById(R.id.tv_name);
        titleView.setText("历史账单");
        // Placeholder only; getInitialRequest overwrites it.
        userId="";
        topButton=(Button)findViewById(R.id.btn_extra);
        topButton.setVisibility(View.INVISIBLE);
        dateEdit=(EditText)findViewById(R.id.et_property_fee_history_date);
        // The field shows the current year and month until the picker changes it.
        currentDate = AppUtils.currentYearMonth();//获取客户当前年月
        dateEdit.setText(currentDate);
        dateEdit.setOnClickListener(this);
        houseId = getIntent().getStringExtra("houseid");//物业费
        billListView = (XListView) findViewById(R.id.xlv_property_fee_history_billing_list);
        billListView.setPullRefreshEnable(true);
        billListView.setPullLoadEnable(true);
        billListView.setXListViewListener(this);
        billListView.setRefreshTime(formatNow());
    }
    @Override
    public Request getInitialRequest() {
        // userId here holds the compact year-month from AppUtils. It is the first argument of the
        // bill query, together with the house id read from the intent in initViews and page "1".
        userId = AppUtils.currentYearMonthCompact();//获取客户当前年月
        return RequestFactory.queryBillList(userId, houseId, "1");
    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.et_property_fee_history_date:
                // The managed dialog is built by onCreateDialog on the first call for id 0 and
                // reused after that, so its start date is the day it was first opened.
                showDialog(0);
                break;
        }
    }


    private Calendar calendar = null;
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dialog = null;
        switch (id) {
            case 0:
                // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects. Any
                // id other than 0 yields null.
                calendar = Calendar.getInstance();
                dialog = new DatePickerDialog(this,
                        new MonthPickListener(this),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                break;
        }
        return dialog;
    }


    @Override
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);
        if (data.containsKey("bundle_extra_query_bill_list")) {
            int rc = data.getInt("bundle_extra_query_bill_list");
            if (rc == 0) {
                // Only when isLoadingMore is set are both pull indicators stopped and the refresh
                // time updated; otherwise they are left running.
                if(isLoadingMore) {
                    billListView.stopRefresh();
                    billListView.stopLoadMore();
                    billListView.setRefreshTime(formatNow());
                }

                List<BillItem> billItems =  new ArrayList<>();
                billItems = data.getParcelableArrayList("response_query_bill");
                // Items are appended, so a second page lands after the first in the same list, and
                // each reply builds a new adapter over all of them.
                bills.addAll(billItems);
                if (bills != null) {
                    billAdapter = new QueryBillListViewAdapter(context, bills);
                    billListView.setAdapter(billAdapter);
                } else {
                    pageNo--;
                }
            } else {
                String errorMsg = data.getString("response_error_message");
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the value just stored.
     */
    public static int setPageNo(PropertyFeeHistoryBillingListActivity activity,int pageno){
        activity.pageNo=pageno;
        return activity.pageNo;
    }
    public static EditText getDateEdit(PropertyFeeHistoryBillingListActivity activity) {
        return activity.dateEdit;
    }
    public static List getBills(PropertyFeeHistoryBillingListActivity activity){
        return activity.bills;
    }
    public static String getHouseId(PropertyFeeHistoryBillingListActivity activity){
        return activity.houseId;
    }
    public static int getPageNo(PropertyFeeHistoryBillingListActivity activity){
        return activity.pageNo;
    }
    /**
     * Post-increment: it returns the old value, so with pageNo 1 it returns 1 and leaves 2.
     */
    public static int incrementPageNo(PropertyFeeHistoryBillingListActivity activity){
        return activity.pageNo++;
    }

    private int pageNo = 1;
    /**
     * Public; this flag alone decides whether a successful reply stops the pull indicators.
     */
    public boolean isLoadingMore = false;
}
