/*
 * Shows the signed-in user's goods orders in a list under three tabs with a sliding cursor image
 * beneath them. Each resume resets paging to page 1 and asks the server for that page.
 * onRequestSucess replaces the list on page 1 and appends on later pages, then hands it to the
 * adapter. The scroll listener, tab listeners, handler and refresh thread each get this activity,
 * and the static accessors at the end let them read or change its private fields, including the
 * cursor sizes that initCursor works out from the screen width.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.MyGoodsOrdersListAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderBundle;
import unnamed.LoadingType;
import unnamed.AppLog;
import unnamed.RequestFactory;
import unnamed.AppUtils;
import unnamed.OrdersListHandler;
import unnamed.GoodsOrderListScrollListener;
import unnamed.TabClickListener;
import unnamed.ListRefreshThread;

public class MyGoodsOrdersListActivity extends RequestActivity {

	private TextView		titleView;
	private ImageView 		cursorImage;
	private TextView 		tabFirst;
	private TextView		tabSecond;
	private TextView		tabThird;
	private ListView		ordersListView;
	
	private MyGoodsOrdersListAdapter ordersAdapter;
	/**
	 * Starts at 0; it is only written and read through setScrollOffset and getScrollOffset.
	 */
	private int scrollOffset = 0;
	private int cursorWidth;		// 游标的宽度
	/**
	 * Left margin that centres the cursor inside one tab's third of the screen; worked out in
	 * initCursor.
	 */
	private int cursorOffset = 0; 	// 移动偏移量
	private int pageWidth;
	/**
	 * Start of the third tab in pixels, two tab widths from the left edge.
	 */
	private int secondTabOffset;
	
	protected String simpleClassName = this.getClass().getSimpleName();
	private Context activityContext = this;
	private List<OrderBundle> orders = new ArrayList<OrderBundle>();
	
	/**
	 * Handed to the adapter once, when it is built in initAllMembers.
	 */
	public int orderStatus = 1;
	/**
	 * Reset to 1 on each resume; onRequestSucess uses it to choose between replacing the list and
	 * appending to it.
	 */
	public int pageNumber = 1;
	public boolean hasNextPage = true;
	/**
	 * Sent to the server as the order-type parameter of the list request.
	 */
	public String orderType = "1";
	public Handler handler = new OrdersListHandler(this);
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_orders_list;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView)findViewById(R.id.a_title_label);
		titleView.setText(R.string.orlist_title);
		
		// Hide the right button.
		Button rightButton = (Button)findViewById(R.id.header_right_button);
		rightButton.setVisibility(View.INVISIBLE);
		
		ordersListView = (ListView)findViewById(R.id.lv_orders_list);
		// The adapter is built over the list that exists now; onRequestSucess later passes it the
		// current list through setOrders, because that list object can be replaced.
		ordersAdapter = new MyGoodsOrdersListAdapter(activityContext, orders, orderStatus);
		ordersListView.setAdapter(ordersAdapter);
		ordersListView.setOnScrollListener(new GoodsOrderListScrollListener(this));
		
		// initCursor runs before initTabs, so the cursor sizes are set before any tab listener can
		// use them.
		initCursor();
		initTabs();
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// The requested loading type is ignored and INIT_DATA is passed up every time.
		super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的订单");
		MobclickAgent.onResume(this);
		
		// load orders from server...
		this.pageNumber = 1;
		// The page number goes to the request as a string, for example 1 becomes "1".
		Request request = RequestFactory.getMyGoodsOrdersList(AppUtils.getUserId(this), this.orderType, this.pageNumber + "");
		launchRequest(request);
		AIClickAgent.onPageStart("O2O-我的订单页");
		AIClickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的订单");
		MobclickAgent.onPause(this);
		AIClickAgent.onPageEnd("O2O-我的订单页");
		AIClickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initTabs() {
		tabFirst = (TextView)findViewById(R.id.tv_field_one);
		tabSecond = (TextView)findViewById(R.id.tv_field_two);
		tabThird = (TextView)findViewById(R.id.tv_field_three);
		
		// The first tab is styled as selected at start, matching the first-page request made on
		// resume.
		tabFirst.setBackgroundResource(R.drawable.hububg);
		tabFirst.setTextColor(Color.WHITE);
		
		tabFirst.setOnClickListener(new TabClickListener(this, 0));
		tabSecond.setOnClickListener(new TabClickListener(this, 1));
		tabThird.setOnClickListener(new TabClickListener(this, 2));
		
	}

	private void initCursor() {
		cursorImage = (ImageView)findViewById(R.id.iv_cursor);
		// This is a pixel size only when the layout gives the cursor a fixed width; MATCH_PARENT
		// and WRAP_CONTENT come back as negative constants.
		cursorWidth = cursorImage.getLayoutParams().width;
		AppLog.logDebug(simpleClassName, "cursor imageview width=" + cursorWidth);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The screen is split into three tabs and the cursor is centred in the first one; with a
		// 1080 px screen and a 60 px cursor, (360 - 60) / 2 = 150.
		cursorOffset = (int)((screenWidth / 3.0 - cursorWidth) / 2);
		AppLog.logInfo("MainActivity", "offset=" + cursorOffset);
		// With the 1080 px example, pageWidth is 360 and secondTabOffset is 720.
		pageWidth = (int)(screenWidth / 3.0);
		secondTabOffset = pageWidth * 2;
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// The key marks this response as the orders list; an int of 0 under it is handled as
		// success, and any other value keeps the current list and shows a toast.
		if (resultData.containsKey("bundle_extra_my_goods_orders_list")) {  // 返回我的商品订单列表信息
			if (resultData.getInt("bundle_extra_my_goods_orders_list") == 0) {
				if(pageNumber == 1) {
					// A fresh list on page 1 drops the orders from earlier pages before the new
					// ones are added.
					orders = new ArrayList<OrderBundle>();
				}	
				ArrayList<OrderBundle> list = resultData.getParcelableArrayList("response_my_goods_orders_list");
				if(list != null) {
					orders.addAll(list);
					ordersAdapter.setOrders(orders);
					// Posts message 1 to the order-list handler after the adapter has the new
					// orders.
					handler.sendEmptyMessage(1);
					hasNextPage = true;
					new ListRefreshThread(this).start();
				} else {
					Toast.makeText(this, "当前最新数据！", Toast.LENGTH_LONG).show();
				}
			} else {
				if (ordersAdapter != null) {
					ordersAdapter.setOrders(orders);
					ordersAdapter.notifyDataSetChanged();
				}
				resultData.getString("response_error_message");
				Toast.makeText(activityContext, "当前最新数据！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * These static accessors give the helper listeners, the handler and the refresh thread access
	 * to this activity's private fields; each setter returns the value it stored.
	 */
	public static int setScrollOffset(MyGoodsOrdersListActivity parent, int scrollOffset) {
		parent.scrollOffset = scrollOffset;
		return scrollOffset;
	}

	public static MyGoodsOrdersListAdapter getOrdersAdapter(MyGoodsOrdersListActivity parent) {
		return parent.ordersAdapter;
	}

	public static List setOrders(MyGoodsOrdersListActivity parent, List orders) {
		parent.orders = orders;
		return orders;
	}

	public static Context getActivityContext(MyGoodsOrdersListActivity parent) {
		return parent.activityContext;
	}

	public static int getScrollOffset(MyGoodsOrdersListActivity parent) {
		return parent.scrollOffset;
	}

	public static int getPageWidth(MyGoodsOrdersListActivity parent) {
		return parent.pageWidth;
	}

	public static TextView getTabSecond(MyGoodsOrdersListActivity parent) {
		return parent.tabSecond;
	}

	public static int getSecondTabOffset(MyGoodsOrdersListActivity parent) {
		return parent.secondTabOffset;
	}

	public static TextView getTabThird(MyGoodsOrdersListActivity parent) {
		return parent.tabThird;
	}

	public static TextView getTabFirst(MyGoodsOrdersListActivity parent) {
		return parent.tabFirst;
	}

	public static ImageView getCursorImage(MyGoodsOrdersListActivity parent) {
		return parent.cursorImage;
	}
	
}
