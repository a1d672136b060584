/*
 * Shows a pull-to-refresh list of appointments together with a drop-down that filters them by
 * template type. On setup it wires the list, its adapter and the title-bar filter controls, then
 * requests data only when the network is up. Each resume requests page 1 again, and
 * onRequestSucess routes each reply by request type: 3100 fills the list, 3101 fills the filter
 * templates, and any other type shows the error text. Pull gestures only set isRefresh and post
 * message 1 to the handler. The public static accessors let the handler and listeners, which
 * receive only the activity, read and change its private views, page counter and selected
 * template.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.AppointmentAdapter;
import com.jalnovia.skycover.adapter.IMAppointmentTempletAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.foxykeep.datadroid.requestmanager.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppointmentListHandler;
import unnamed.AppointmentItemClickListener;
import unnamed.AppointmentTemplet;
import unnamed.AppUtils;
import unnamed.TempletPopupDismissListener;
import unnamed.RequestFactory;
import unnamed.TempletItemClickListener;

public class IMAppointmentListActivity extends RequestActivity implements XListView.IXListViewListener {
	
	/**
	 * Holds the activity itself, so the static getContext accessor and the Toast calls all use the
	 * same Context.
	 */
	private Context context = IMAppointmentListActivity.this;
	
	/**
	 * Read by onRequestSucess to decide two things: whether a page replaces the rows or is
	 * appended, and whether an empty reply gives a "last page" toast or the empty layout. It
	 * starts false, so an empty first load shows the empty layout.
	 */
	public boolean isRefresh = false; // 是否为刷新
	/**
	 * Starts at 1 and grows by one after each non-empty list page, so after two pages it is 3;
	 * onResume puts it back to 1.
	 */
	private int pageIndex = 1;   // 第一页
	private XListView listView;
	private AppointmentAdapter adapter;

	/**
	 * The empty string matches the id of the "all types" entry put at the top of the template
	 * list, so the starting state and choosing that entry agree.
	 */
	private String templetId = "";
	/**
	 * Stays empty until a 3101 reply succeeds, so opening the filter before then shows no choices.
	 */
	private List<AppointmentTemplet> templetList = new ArrayList<AppointmentTemplet>();
	private TextView typeText;
	private ImageButton backButton;
	private ImageView arrowIcon;
	private RelativeLayout filterBar;
	private LinearLayout typeFilterLayout;
	private LinearLayout emptyLayout;
	private ImageView emptyImage;
	private TextView emptyText;
	
	/**
	 * Receives the message 1 posted by onRefresh and onLoadMore, and is given this activity so it
	 * can use the static accessors below.
	 */
	Handler handler = new AppointmentListHandler(IMAppointmentListActivity.this);
	
	private PopupWindow typePopup;
	private View popupView;
	private ListView popupList;
	private IMAppointmentTempletAdapter templetAdapter;
	
	public static Context getContext(IMAppointmentListActivity activity) {
		return activity.context;
	}
	
	
	/**
	 * Stores the chosen template id on the activity and hands the same value back to the caller.
	 */
	public static String setTempletId(IMAppointmentListActivity activity, String templetId) {
		activity.templetId = templetId;
		return templetId;
	}
	
	public static String getTempletId(IMAppointmentListActivity activity) {
		return activity.templetId;
	}
	
	public static int getPageIndex(IMAppointmentListActivity activity) {
		return activity.pageIndex;
	}
	
	
	public static XListView getListView(IMAppointmentListActivity activity) {
		return activity.listView;
	}
	
	public static void closePopup(IMAppointmentListActivity activity) {
		// Goes through dismissPopup, so the arrow icon is also reset to its closed state.
		activity.dismissPopup();
	}
	
	public static TextView getTypeText(IMAppointmentListActivity activity) {
		return activity.typeText;
	}
	
	public static AppointmentAdapter getAdapter(IMAppointmentListActivity activity) {
		return activity.adapter;
	}
	
	public static ImageView getArrowIcon(IMAppointmentListActivity activity) {
		return activity.arrowIcon;
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_appointment_list;
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		
		emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
		emptyImage=(ImageView) findViewById(R.id.emptyImage);
		emptyText = (TextView) findViewById(R.id.emptyText);
		
		/**************** 1. 初始化列表部分 *****************/
		listView = (XListView) findViewById(R.id.listView);
		// Pull-down refresh is enabled here and pull-up load-more is disabled.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setRefreshTime(formatRefreshTime());
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		//适配器
		adapter = new AppointmentAdapter(IMAppointmentListActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AppointmentItemClickListener(IMAppointmentListActivity.this));
		
		
		/**************** 2. 初始化筛选类型列表部分 *****************/
		templetAdapter = new IMAppointmentTempletAdapter(IMAppointmentListActivity.this);
		
        // Must run before any click can reach onClick, because the filter branch there uses
        // arrowIcon and filterBar, which are assigned only in initFilterViews.
        initFilterViews();
        
        //获取列表数据
        if (AppUtils.isNetworkAvailable(IMAppointmentListActivity.this)) {
	    	String communityId = AppUtils.getChoseCommunityId(IMAppointmentListActivity.this);
	    	String cityId = AppUtils.getCityId(IMAppointmentListActivity.this);
			launchRequest(RequestFactory.createAppointmentListRequest(communityId, cityId));
        } else {
        	// Without a network no request is sent; the empty layout shows the network icon and
        	// text instead.
        	emptyLayout.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.icon_network_null);
			emptyText.setText(getResources().getString(R.string.network_null_text));
        }
	}
	
	@Override
	public void onRequestSucess(Request request, Bundle bundle) {
		super.onRequestSucess(request, bundle);
		
		//设置刷新条的时间
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(formatRefreshTime());

		if (request.getRequestType() == 3100) {//列表的请求处理
			AppUtils.saveNoticeEnabled(IMAppointmentListActivity.this, false);
			int errorCode = bundle.getInt("bundle_extra_order_list");
			new ArrayList<Object>();
			List patroLists = bundle.getParcelableArrayList("response_patro_list");
			// An empty page during a refresh only gives a toast and keeps the rows already shown;
			// otherwise the empty layout appears with the "no notice" text.
			if (patroLists == null || patroLists.size() == 0) {
				if(isRefresh) {
					Toast.makeText(context, "当前是最后一页！", Toast.LENGTH_LONG).show();
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					emptyImage.setImageResource(R.drawable.icon_network_null);
					emptyText.setText(getResources().getString(R.string.type_notice_null_text));
				}
			} else {
				if (patroLists != null && patroLists.size() > 0) {
					if(isRefresh) { //数据刷新
						// A refresh replaces the rows; a load without the refresh flag appends the
						// page to the rows already shown.
						adapter.clearItems();
					}
					adapter.addItems(patroLists);
					// Incremented only when rows arrived, so an empty reply leaves the page number
					// unchanged.
					pageIndex++;
					emptyLayout.setVisibility(View.GONE);
				}
			}	
		} else if (request.getRequestType() == 3101) {//类型筛选列表的请求处理
			int errorCode = bundle.getInt("bundle_im_appointment_templets_list");
			// The template list is replaced only when the error code is 0; on any other code the
			// previous list stays as it was.
			if(errorCode == 0) {
				templetList = bundle.getParcelableArrayList("response_patro_list");
				//在首部添加一个类型
				AppointmentTemplet newTemplet = new AppointmentTemplet();
				// The empty id makes this first entry mean "no type filter", matching the initial
				// templetId.
				newTemplet.templetId = "";
				newTemplet.templetName = "全部类型";
				templetList.add(0, newTemplet);
			}
		} else {
			// Any reply type other than 3100 and 3101 is treated as a failure and only shows its
			// error message.
			String errorMsg = bundle.getString("response_error_message");
			Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
		}
	}
	
	/**************************** 2. 初始化筛选类型列表部分 *****************************/
	/** 初始化筛选的类型*/
	private void initFilterViews() {
		filterBar = (RelativeLayout) findViewById(R.id.layout_title_bar);
		
        typeText = (TextView) findViewById(R.id.txt_title);
        typeText.setText("全部类型");
        
        typeFilterLayout = (LinearLayout) findViewById(R.id.layout_right);
        // The filter area and the back button both send clicks to this activity's onClick.
        typeFilterLayout.setTag(false);
        typeFilterLayout.setOnClickListener(this);
        
        arrowIcon = (ImageView) typeFilterLayout.findViewById(R.id.icon_right);
        arrowIcon.setVisibility(View.VISIBLE);
        // Starts with the closed arrow; onClick switches it to open, and dismissPopup switches it
        // back.
        arrowIcon.setImageResource(R.drawable.toolbar_icon_close);

        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        
	}
	
		
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.layout_right:
			//点击弹出filterBar，同时箭头图标改为open
			showTypePopup();
			// The data is given to the adapter after the popup is shown, so the popup displays
			// whatever templetList holds at the moment of the click.
			arrowIcon.setImageResource(R.drawable.toolbar_icon_open);
			templetAdapter.setData(templetList);
			break;
		}
	}
	
	
	/** 显示筛选类型的弹出列表*/
	private void showTypePopup() {
		// The view and its list are built once, on the first click, and then reused, so the
		// adapter and item listener are attached only once.
		if (popupView == null) {
			popupView = LayoutInflater.from(this).inflate(R.layout.appointment_filter_templet_layout, null);
			popupList = (ListView) popupView.findViewById(R.id.list_view);
			popupList.setVerticalScrollBarEnabled(true);
			popupList.setAdapter(templetAdapter);
			popupList.setOnItemClickListener(new TempletItemClickListener(IMAppointmentListActivity.this));
		}
		if (typePopup == null) {
			// The width is read from the title bar at the first show and kept, so the popup
			// matches the bar's width at that moment. The last argument makes the popup focusable.
			typePopup = new PopupWindow(popupView, filterBar.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);

			// A non-null, fully transparent background lets the focusable popup close on an
			// outside touch or the back key, which then calls the dismiss listener.
			typePopup.setBackgroundDrawable(new ColorDrawable(0));
			typePopup.setOnDismissListener(new TempletPopupDismissListener(IMAppointmentListActivity.this));

		}
		// Drops below the title bar, shifted 10 pixels to the right.
		typePopup.showAsDropDown(filterBar, 10, 0);
	}
	
	/** 点击返回键触发*/
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
	
	/** dismiss筛选类型的弹出列表*/
	private void dismissPopup() {
		// The popup exists only after the first click on the filter, so before that this does
		// nothing and leaves the arrow alone.
		if (typePopup != null) {
			typePopup.dismiss();
			arrowIcon.setImageResource(R.drawable.toolbar_icon_close);
		}
	}

/****************************   2. 生命周期的重写部分   *****************************/
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume loads page "1" again, with an empty last argument, in place of the rows shown.
		adapter.clearItems();
		// Restarts paging, so the page counter agrees with the request for page 1 sent just below.
		pageIndex = 1;
		String userId = AppUtils.getUserId(IMAppointmentListActivity.this);
		String communityId = AppUtils.getChoseCommunityId(IMAppointmentListActivity.this);
		launchRequest(RequestFactory.createAppointmentPageRequest(userId, communityId, "1", ""));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh() {//当listview下拉操作时出发
		// The list itself is not touched here; the handler's message 1 drives what follows, and
		// this flag makes the reply replace the rows.
		isRefresh = true;
		handler.sendEmptyMessage(1);
	}


	@Override
	public void onLoadMore() {//当listview上拉加载时触发
		// Clearing the flag makes the next page be appended, and an empty reply shows the empty
		// layout rather than the toast.
		isRefresh = false;
		handler.sendEmptyMessage(1);
	}
	
	/**
	 * 格式化刷新时间
	 */
	private String formatRefreshTime() {
		// Gives month-day and 24-hour time, for example 03-07 14:05, which is shown as the last
		// refresh time.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
	}
}
