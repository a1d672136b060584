/*
 * Lists the user's complaint history in a pull-to-refresh XListView. initAllMembers empties the
 * complaints list and requests page 1. onRequestSucess appends each returned page to that same
 * list and advances pageIndex; the inner MyAdapter reads the list directly. Refresh and load-more
 * run as HistoryComplaintRefreshTask and HistoryComplaintLoadTask posted on a Handler. Those tasks
 * and the item click listener reach the activity's private state through the static accessors. The
 * public refreshing flag decides whether a response stops the list's refresh and load-more
 * indicators.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.ComplaintInfo;
import unnamed.HistoryComplaintItemClickListener;
import unnamed.HistoryComplaintLoadTask;
import unnamed.HistoryComplaintRefreshTask;
import unnamed.HistoryComplaintViewHolder;
import unnamed.LoadingType;
import unnamed.RequestFactory;

/**
 * 功能描述（Description）：
 *
 * 历史投诉页面
 */
public class HistoryComplaintActivity extends RequestActivity implements XListView.IXListViewListener {


    private XListView listView;                         /*列表控件*/
    private TextView titleView;                         /*标题控件*/
    /**
     * Number of the next page to request. It only grows when a response returns a non-empty page,
     * so an empty page leaves it unchanged.
     */
    private int pageIndex = 1;                          /*pageIndex*/
    private MyAdapter adapter;                          /*适配器*/
    /**
     * Backing list shared by MyAdapter, the static accessors and the response handler. In this
     * class it is only changed in place with clear and addAll, never reassigned.
     */
    private List<ComplaintInfo> complaints = new ArrayList<ComplaintInfo>();    /*投诉信息*/
    private Handler handler;

    private Context context = this;

    private String currentUserId;
    private String complaintType;

    /**
     * Public and not set anywhere in this class. When it is true, each complaint-list response,
     * success or failure, stops both list indicators and stamps a new refresh time.
     */
    public boolean refreshing = false; // 是否是刷新的时候

    // 供列表监听器和刷新任务访问的成员
    public static int setPageIndex(HistoryComplaintActivity activity, int pageIndex) {
        // Returns the value it stored so a caller can assign and use the value in one expression.
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static Context getContext(HistoryComplaintActivity activity) {
        return activity.context;
    }

    /**
     * Hands out the live list rather than a copy. Rows change only after the adapter is notified.
     */
    public static List<ComplaintInfo> getComplaints(HistoryComplaintActivity activity) {
        return activity.complaints;
    }

    public static int getPageIndex(HistoryComplaintActivity activity) {
        return activity.pageIndex;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("历史投诉");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("历史投诉");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        complaints.clear();
        ActivityStack.addActivity(this);

        titleView = (TextView) findViewById(R.id.titlebar_textview);

        Button button = (Button) findViewById(R.id.titlebar_button);

        button.setVisibility(View.INVISIBLE);

        complaintType = getIntent().getStringExtra("type");

        titleView.setText("历史投诉");

        initListView();

        currentUserId = AppUtils.getUserId(context);

        complaints.clear();

        // On a fresh activity the adapter is null, so this branch binds a new adapter over the
        // still-empty list. Later responses reuse the same adapter and only notify it.
        if (adapter == null) {  //首次加载的时候，初始化适配器
            adapter = new MyAdapter(getApplication());
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {                 //非首次加载，则刷新数据
            adapter.notifyDataSetChanged();
        }

        // Asks for page "1" for the logged-in phone number and the chosen community; the reply is
        // handled in onRequestSucess. pageIndex is reset to 1 after the launch, and the first
        // non-empty reply raises it to 2.
        launchRequest(RequestFactory.getComplaintListRequest(AppUtils.loadLoginData(context).teleno,"1", AppUtils.getChoseCommunityId(this)));
        pageIndex = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_history_complaint;
    }

    @Override
    public Request getInitialRequest() {
        // Builds the same page-1 request that initAllMembers launches.
        return RequestFactory.getComplaintListRequest(AppUtils.loadLoginData(context).teleno,"1", AppUtils.getChoseCommunityId(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        // The Handler is bound to the thread that runs initListView. The refresh and load-more
        // tasks posted in onRefresh and onLoadMore run on that thread.
        handler = new Handler();
        listView = (XListView) findViewById(R.id.complaint_xListView);
        listView.setPullRefreshEnable(true);// 设置加载可用
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);// 设置监听事件
        listView.setRefreshTime(formatRefreshTime());
        // initAllMembers has already cleared the list before this runs, so on that path this
        // branch is skipped. The adapter is then bound in initAllMembers instead.
        if (complaints.size() > 0) {
            MyAdapter adapter = new MyAdapter(this);
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new HistoryComplaintItemClickListener(this));
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType loadingIndicatorType) {
        super.onLoadingIndicatorShow(null);
        super.onLoadingIndicatorShow(LoadingType.GET_FORM_DATA);
    }

    @Override
    public void onRefresh() {
        // Refresh is posted with no delay, while load-more (below) waits 2000 ms before its task
        // runs.
        handler.postDelayed(new HistoryComplaintRefreshTask(this), 0);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new HistoryComplaintLoadTask(this), 2000);
    }

    // 格式化日期
    private String formatRefreshTime() {
        SimpleDateFormat dateFormater = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String hehe = dateFormater.format(new Date());
        return hehe;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // Only responses that carry the complaint-list status key are handled here. Any other
        // result is left to the superclass.
        if (resultData.containsKey("bundle_extra_Complaint_list")) {     //历史投诉数据请求

            int status = resultData.getInt("bundle_extra_Complaint_list");

            if(status==0){      //请求成功

                List<ComplaintInfo> retlist = new ArrayList<ComplaintInfo>();

                //complaints 存放历史投诉总数,将请求到的总数保存到retlist中
                retlist = (List<ComplaintInfo>) resultData.getSerializable("response_complaint_list");

                if(refreshing){//刷新
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setRefreshTime(formatRefreshTime());
                }

                if(retlist.size()>0) {
                    pageIndex++;
                    Log.v("TT","alldatalist.size---------->"+complaints.size()+"---retlist.size----->"+retlist.size());
                    complaints.addAll(retlist);
                    if (adapter == null) {  //首次加载的时候，初始化适配器
                        adapter = new MyAdapter(getApplication());
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {                 //非首次加载，则刷新数据
                        adapter.notifyDataSetChanged();
                    }
                }
            }else{          //请求失败
                // On failure the adapter is still bound or notified, so rows already loaded stay
                // on screen. The server's error message is then shown in a toast.
                if(refreshing){
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setRefreshTime(formatRefreshTime());
                }

                if (adapter == null) {  //首次加载的时候，初始化适配器
                    adapter = new MyAdapter(getApplication());
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {                 //非首次加载，则刷新数据
                    adapter.notifyDataSetChanged();
                }

                String msg = resultData.getString("response_error_message");
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    // 数据适配器
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        /**
         * The response paths build the adapter with the application context; initListView builds
         * it with the activity.
         */
        public MyAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the outer complaints list on every call, so appended entries appear after
            // notifyDataSetChanged without building a new adapter.
            return complaints.size();
        }

        @Override
        public Object getItem(int position) {
            return complaints.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryComplaintViewHolder holder;
            // A new row is inflated once and its five child views are cached in a
            // HistoryComplaintViewHolder stored in the row's tag. Recycled rows reuse that holder
            // instead of looking the views up again.
            if(convertView==null){
                holder = new HistoryComplaintViewHolder(HistoryComplaintActivity.this);
                convertView = inflater.inflate(R.layout.history_complaint_item, null);
                holder.time = (TextView) convertView.findViewById(R.id.complaint_item_time);
                holder.content = (TextView) convertView.findViewById(R.id.complaint_item_content);
                holder.status = (TextView) convertView.findViewById(R.id.complaint_item_status);
                holder.type = (TextView) convertView.findViewById(R.id.complaint_item_type);
                holder.icon = (ImageView) convertView.findViewById(R.id.complaint_item_icon);
                convertView.setTag(holder);
            }else{
                holder = (HistoryComplaintViewHolder)convertView.getTag();
            }
            if(complaints.size() > 0){
                holder.type.setText(complaints.get(position).complainTypeName);
                holder.time.setText(complaints.get(position).complaintTime);
                holder.content.setText(complaints.get(position).complainContent);
                holder.status.setText(complaints.get(position).stateName);
                // State "3" shows the status text in blue (#0081cb); every other state, including
                // null, shows it in grey (#666666).
                if(!"3".equals(complaints.get(position).state)){
                    holder.status.setTextColor(Color.parseColor("#666666"));
                }else{
                    holder.status.setTextColor(Color.parseColor("#0081cb"));
                }
                // "0" uses the waiting icon and "1" the executing icon. Any other value, for
                // example "3" or null, falls through to the done icon.
                if("0".equals(complaints.get(position).state)){
                    holder.icon.setBackgroundResource(R.drawable.icon_history_complaint_item_wait);
                }else if("1".equals(complaints.get(position).state)){
                    holder.icon.setBackgroundResource(R.drawable.icon_history_complaint_item_executing);
                }else{
                    holder.icon.setBackgroundResource(R.drawable.icon_history_complaint_item_ok);
                }
            }
            return convertView;
        }
    }
}
