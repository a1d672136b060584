/*
 * Lists patrol records for a user, a date and the chosen community, with pull-to-refresh,
 * load-more and a date picker. Each request takes the "userid" extra (falling back to the
 * logged-in user when it is empty), the selected date (the "date" extra or today), the community
 * id, an empty keyword and the number 10. Responses are appended to patrolItems, which the adapter
 * shares by reference. Refresh and load-more are delayed 2000 ms through a Handler whose callback
 * and tasks live in helper classes. Those classes reach private state through the static
 * accessors.
 */
package com.jalnovia.skycover.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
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
import unnamed.LoadingType;
import unnamed.PatrolDateSetListener;
import unnamed.PatrolItem;
import unnamed.PatrolListAddClickListener;
import unnamed.PatrolListAdapter;
import unnamed.PatrolListEmployeeClickListener;
import unnamed.PatrolListHandler;
import unnamed.PatrolListItemClickListener;
import unnamed.PatrolListLoadMoreTask;
import unnamed.PatrolListRefreshTask;
import unnamed.RequestFactory;

/**
 * 巡检记录列表
 */
public class PatrolInfoListActivity extends RequestActivity implements
		XListView.IXListViewListener {
	private XListView listView;
	/**
	 * Shared by reference with the adapter, so changes show up after notifyDataSetChanged;
	 * requestPatrolList clears it, and successful responses append to it.
	 */
	public List<PatrolItem> patrolItems = new ArrayList<PatrolItem>();
	private PatrolListAdapter adapter;
	private Context context = this;
	private Button dateButton = null;
	private Button searchButton = null;
	private Calendar calendar = null;

	/**
	 * Today's date in yyyy-MM-dd form, computed while the fields are initialised; a "date" intent
	 * extra replaces it.
	 */
	private String selectedDate = formatToday();
	public String areaCode, keyword;
	/**
	 * When true, each response, success or failure, stops both the refresh and load-more
	 * indicators and updates the refresh time label.
	 */
	public boolean isRefreshing = false;
	private Handler handler = new Handler(new PatrolListHandler(this));
	private String userId;

	// Accessors used by the listener and task classes
	public static String setSelectedDate(PatrolInfoListActivity activity, String date) {
		activity.selectedDate = date;
		return date;
	}

	public static PatrolListAdapter getAdapter(PatrolInfoListActivity activity) {
		return activity.adapter;
	}

	public static XListView getXListView(PatrolInfoListActivity activity) {
		return activity.listView;
	}

	public static String setUserId(PatrolInfoListActivity activity, String id) {
		activity.userId = id;
		return id;
	}

	public static String getRefreshTimeText(PatrolInfoListActivity activity) {
		return activity.formatRefreshTime();
	}

	public static Context getContext(PatrolInfoListActivity activity) {
		return activity.context;
	}

	public static String getSelectedDate(PatrolInfoListActivity activity) {
		return activity.selectedDate;
	}

	public static Button getDateButton(PatrolInfoListActivity activity) {
		return activity.dateButton;
	}

	public static void callRequestPatrolList(PatrolInfoListActivity activity) {
		activity.requestPatrolList();
	}

	public static String getUserId(PatrolInfoListActivity activity) {
		return activity.userId;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("巡检记录历史列表"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("巡检记录历史列表");
		MobclickAgent.onPause(this);
	}

	@Override
	public int getContentViewId() {
		// Picks between two list layouts, depending on what AppUtils.isFlagSet returns for the
		// user's role and 0.
		return AppUtils.isFlagSet(AppUtils.getRole(this), 0).booleanValue() ? R.layout.fragment_patrol_list_3
				: R.layout.fragment_patrol_list_2;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		((TextView) findViewById(R.id.top_title_txt)).setText("巡检记录列表");
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		if (intent.getStringExtra("date") != null) {
			selectedDate = intent.getStringExtra("date");
		}

		dateButton = (Button) findViewById(R.id.btn_date);
		dateButton.setOnClickListener(new PatrolListAddClickListener(this));
		// The button shows the selected date with a leading space.
		dateButton.setText(" " + selectedDate);
		searchButton = (Button) findViewById(R.id.btn_patrol_search);
		searchButton.setOnClickListener(new PatrolListEmployeeClickListener(
				this));
		listView = (XListView) findViewById(R.id.lst_patrol);

		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(formatRefreshTime());

		// The adapter field is assigned only in onRequestSucess, so setAdapter below passes
		// whatever the field holds at that moment.
		requestPatrolList();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PatrolListItemClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 0:
			calendar = Calendar.getInstance();
			dialog = new DatePickerDialog(this, new PatrolDateSetListener(this),
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;

		default:

			break;
		}

		return dialog;
	}

	@Override
	public Request getInitialRequest() {
		areaCode = AppUtils.getChoseCommunityId(context);
		keyword = "";
		if ("".equals(userId) || TextUtils.isEmpty(userId)) {
			userId = AppUtils.getUserId(this);
		}
		return RequestFactory.createPatrolListRequest(userId, selectedDate,
				areaCode, keyword, 10);
	}

	@Override
	public void onRefresh() {
		// The refresh work runs in PatrolListRefreshTask after a 2000 ms delay, on the handler's
		// thread.
		handler.postDelayed(new PatrolListRefreshTask(this), 2000);
	}

	/**
	 * 请求巡检列表
	 */
	private void requestPatrolList() {
		// Clearing first makes the next response replace the list instead of adding to the old
		// entries.
		patrolItems.clear();
		if ("".equals(userId) || TextUtils.isEmpty(userId)) {
			userId = AppUtils.getUserId(this);
		}
		areaCode = AppUtils.getChoseCommunityId(context);
		keyword = "";
		launchRequest(RequestFactory.createPatrolListRequest(userId,
				selectedDate, areaCode, keyword, 10));
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new PatrolListLoadMoreTask(this), 2000);
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		if (resultData.containsKey("bundle_extra_patrol_list")) {
			int returnCode = resultData.getInt("bundle_extra_patrol_list");
			// Return code 0 means the items are under "response_patro_list"; any other code still
			// attaches an adapter over the current items before showing the error.
			if (returnCode == 0) {
				List<PatrolItem> items = new ArrayList<PatrolItem>();
				items = resultData.getParcelableArrayList("response_patro_list");
				if (isRefreshing) {
					listView.stopRefresh();
					listView.stopLoadMore();
					listView.setRefreshTime(formatRefreshTime());
				}
				// An empty response only refreshes an existing adapter. If no adapter exists
				// yet, none is created.
				if (items.size() > 0) {
					patrolItems.addAll(items);
					if (adapter == null) {
						adapter = new PatrolListAdapter(this, this, patrolItems);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						adapter.notifyDataSetChanged();
					}
				} else if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				if (isRefreshing) {
					listView.stopRefresh();
					listView.stopLoadMore();
					listView.setRefreshTime(formatRefreshTime());
				}
				// Even on failure an adapter is created if missing, so the list shows the current,
				// possibly empty, items.
				if (adapter == null) {
					adapter = new PatrolListAdapter(this, this, patrolItems);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					adapter.notifyDataSetChanged();
				}
				String errMsg = resultData
						.getString("response_error_message");
				Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Locale.CHINA with the pattern yyyy-MM-dd gives the date format that the list request is sent
	 * with.
	 */
	private String formatToday() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINA);
		return dateFormat.format(new Date());
	}

	/**
	 * Month, day, hours and minutes, used as the list's last-refresh label.
	 */
	private String formatRefreshTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		return dateFormat.format(new Date());
	}
}
