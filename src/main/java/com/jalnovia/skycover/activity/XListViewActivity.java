/*
 * Lists orders in a pull-to-refresh XListView, paging through createOrderListRequest calls sent by
 * the RequestActivity base and merging each successful response into orderList. The type extra
 * sets the title and decides whether the filter button and right sliding menu are available.
 * Refresh clears the list and restarts at page 1, load-more sends the current page plus the last
 * item's repairid, and onRequestSucess appends the rows, advances pageIndex and notifies the
 * adapter. Static accessors expose the paging, filter and list state to outside classes.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.jalnovia.skycover.ui.widget.WDGD_SlidingMenuFilter;
import com.foxykeep.datadroid.requestmanager.Request;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.LoadingType;
import unnamed.OrderItem;
import unnamed.OrderItemClickListener;
import unnamed.RepairStateFilterConfirm;
import unnamed.RequestFactory;
import unnamed.XListMenuClickListener;

public class XListViewActivity extends RequestActivity implements
		XListView.IXListViewListener {
	private Button actionButton;
	private XListView listView;
	/**
	 * Assigned only in onRequestSucess on the first non-empty result, replacing the adapter set in
	 * initListView; until then the null checks skip every notify.
	 */
	private OrderListAdapter adapter;
	private int startPage = 1;
	/**
	 * Cleared on init and refresh and appended in onRequestSucess; getOrderList hands out this
	 * same list, so outside changes affect what is shown.
	 */
	private List<OrderItem> orderList = new ArrayList<OrderItem>();
	private Context hostContext = this;
	private TextView titleView;
	private String deviceId;
	private String type;
	private SlidingMenu slidingMenu;
	/**
	 * Nothing here sets it back to false, so once the user has pulled, every later response also
	 * stops the refresh and load indicators.
	 */
	boolean loadingMore = false;// 用户下拉刷新或上拉加载后为true

	/** 分页页面 从1开始 */
	private int pageIndex = 1;

	/**
	 * Both filters go with every request; filterJson starts as an empty JSON array and both are
	 * replaced through setFilterKeyword and setFilterJson.
	 */
	private String filterKeyword = "";
	private String filterJson = "[]";

	InputMethodManager inputMethodManager = null;

	// 供适配器及监听器访问私有成员
	public static int setPageIndex(XListViewActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
		return pageIndex;
	}

	/**
	 * Returns null when type is "1", because initSlidingMenu is skipped for that type.
	 */
	public static SlidingMenu getSlidingMenu(XListViewActivity activity) {
		return activity.slidingMenu;
	}

	public static String setFilterKeyword(XListViewActivity activity, String filterKeyword) {
		activity.filterKeyword = filterKeyword;
		return filterKeyword;
	}

	public static String getFilterKeyword(XListViewActivity activity) {
		return activity.filterKeyword;
	}

	public static String setFilterJson(XListViewActivity activity, String filterJson) {
		activity.filterJson = filterJson;
		return filterJson;
	}

	public static List<OrderItem> getOrderList(XListViewActivity activity) {
		return activity.orderList;
	}

	public static String getType(XListViewActivity activity) {
		return activity.type;
	}

	public static int getPageIndex(XListViewActivity activity) {
		return activity.pageIndex;
	}

	public static String getFilterJson(XListViewActivity activity) {
		return activity.filterJson;
	}

	public static Context getHostContext(XListViewActivity activity) {
		return activity.hostContext;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计
		MobclickAgent.onPageStart("工单列表");
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		// 统计
		MobclickAgent.onPageEnd("工单列表");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		orderList.clear();
		// 加入到Activity管理堆栈
		ActivityStack.addActivity(this);
		titleView = (TextView) findViewById(R.id.title);
		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setText(R.string.action_sift);
		actionButton.setTextColor(Color.parseColor("#0081cb"));
		actionButton.setBackgroundDrawable(null);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		actionButton.setLayoutParams(params);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new XListMenuClickListener(this));

		// The launching intent must carry type; without it type is null and the equals checks
		// below throw.
		type = getIntent().getStringExtra("type");

		// Type "1" makes the filter button INVISIBLE, keeping its space, and skips the sliding
		// menu; "3" and every other value keep both and differ only in title.
		if (type.equals("1")) {
			titleView.setText("我的报修记录");
			actionButton.setVisibility(View.INVISIBLE);
		} else if (type.equals("3")) {
			titleView.setText("物业工单");
		} else {
			titleView.setText("我的工单");
		}

		initListView();
		if(!type.equals("1")) {
			initSlidingMenu();
		}
		
		deviceId = AppUtils.getUserId(hostContext);
		AppUtils.getRole(hostContext);

		// Starts from page 1 with an empty list; the empty fifth argument is the last-id slot that
		// onLoadMore fills.
		orderList.clear();
		pageIndex = 1;
		launchRequest (RequestFactory.createOrderListRequest(AppUtils.getUserId(this), type,
				AppUtils.getChoseCommunityId(this), pageIndex, "",
				filterKeyword, filterJson));
	}

	private void initSlidingMenu() {
		// configure the SlidingMenu
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setShadowDrawable(R.drawable.icon_shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		WDGD_SlidingMenuFilter menuFilter = new WDGD_SlidingMenuFilter(this);
		menuFilter
				.setOnConfirmListener(new RepairStateFilterConfirm(this));
		slidingMenu.setMenu(menuFilter);
	}

	/**
	 * Activity.onTouchEvent only receives touches no view consumed, so a tap on empty space hides
	 * any open soft keyboard before normal handling continues.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 得到InputMethodManager的实例
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 如果本页有打开输入软键盘
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				// 关闭输入法软键盘
				inputMethodManager = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}
		return super.onTouchEvent(event);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getContentViewId() {
		orderList.clear();
		// This layout must hold the title, action_button and list_view views looked up in
		// initAllMembers and initListView.
		return R.layout.activity_list_view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键直接关闭页面
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/* 初始化ListView */
	private void initListView() {
		// Both pull directions are enabled and call back into this activity's onRefresh and
		// onLoadMore; the refresh label starts at the current time.
		listView = (XListView) findViewById(R.id.list_view);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(formatRefreshTime());
		OrderListAdapter listAdapter = new OrderListAdapter(this, this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	/**
	 * 加载提示统一使用 GET_FORM_DATA 类型
	 */
	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		super.onLoadingIndicatorShow(LoadingType.GET_FORM_DATA);
	}

	/**
	 * 下拉刷新
	 */
	public void onRefresh() {
		loadingMore = true;// 通知刷新状态
		// Clearing and notifying before the request makes old rows vanish at once instead of when
		// the reply arrives.
		orderList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		pageIndex = 1;
		launchRequest(RequestFactory.createOrderListRequest(AppUtils.getUserId(this), type,
				AppUtils.getChoseCommunityId(this), pageIndex, "",
				filterKeyword, filterJson));
	}

	/* 上拉加载 */
	@Override
	public void onLoadMore() {
		loadingMore = true;// 通知刷新状态
		// The cursor is the repairid of the last loaded order, e.g. with three orders whose last
		// has id 57 it sends "57"; with none it sends an empty string like a fresh load. pageIndex
		// goes unchanged because onRequestSucess already advanced it.
		String id ="";
		if(orderList.size()>0){
			id = Integer.toString(orderList.get(orderList.size() - 1).repairid);
		}else{
			id ="";
		}
		
		Log.d("最后一个id=", id);
		launchRequest(RequestFactory.createOrderListRequest(AppUtils.getUserId(this), type,
				AppUtils.getChoseCommunityId(this), pageIndex, id,
				filterKeyword, filterJson));

	}

	/**
	 * 返回当前时间的格式化文本
	 */
	private String formatRefreshTime() {
		// Month-day and 24-hour time in the CHINA locale, built with a new formatter on each call.
		java.text.DateFormat format = new java.text.SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		String text = format.format(new Date());
		return text;
	}

	/**
	 * 成功返回
	 */
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// 是否查询订单
		if (resultData.containsKey("bundle_extra_order_list")) {
			int serviceResultCode = resultData
					.getInt("bundle_extra_order_list");
			if (serviceResultCode == 0) {
				List<OrderItem> resultList = new ArrayList<OrderItem>();
				// The empty list created above is replaced by the bundle's list, which may be
				// null.
				resultList = resultData
						.getParcelableArrayList("response_order_list");
				if (loadingMore)// 停止刷新/加载，并显示时间
				{
					listView.stopRefresh();
					listView.stopLoadMore();
					listView.setRefreshTime(formatRefreshTime());
				}
				if (resultList != null) {
					if (resultList.size() > 0) {// 请求后返回有记录
						// The page advances only when rows come back, e.g. page 2 returning 10
						// rows makes the next load-more ask for page 3, while an empty page asks
						// for the same page again.
						pageIndex =pageIndex+1;
						orderList.addAll(resultList);
						if(adapter==null){
							
							// The first non-empty result creates the adapter with the application
							// as its second argument and installs it in place of the one from
							// initListView.
							adapter = new OrderListAdapter(this, getApplication());
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}else{
							adapter.notifyDataSetChanged();
						}
						
					}
				}
				if (adapter != null) {// 无记录时也刷新，筛选清空的行不再显示
					adapter.notifyDataSetChanged();
				}
			} else
			{
				
				// On a non-zero code the indicators still stop so the list is not left spinning,
				// and the server's message is shown as a long toast.
				if (loadingMore)// 停止刷新/加载，并显示时间
				{
					listView.stopRefresh();
					listView.stopLoadMore();
					listView.setRefreshTime(formatRefreshTime());
				}
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				
				String error_msg = resultData
						.getString("response_error_message");
				Toast.makeText(hostContext, error_msg, Toast.LENGTH_LONG).show();
			}
		}
	}
}
