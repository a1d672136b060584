/*
 * Shows the owner consultation thread as a pull-to-refresh list with a search bar. Data comes from
 * requests launched on the base activity and handled in onRequestSucess. Page 1 is requested from
 * initAllMembers, after a successful submit, and on a later resume when a new-message flag is
 * stored. The refresh listener reads pageIndex and lastTime and sets refreshing through the static
 * accessors. The refreshing flag decides whether a list response replaces the rows or is merged
 * with them. A receiver for the consulting-message broadcast is registered in onResume and removed
 * in onStop.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.ConsultingAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XConsultingListView;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ConsultingRefreshListener;
import unnamed.ConsultingReplyHandler;
import unnamed.DateTimeUtils;
import unnamed.RequestFactory;
import unnamed.UserCommentInfo;

/**
 * 业主咨询页面
 *
 */

public class ConsultingActivity extends RequestActivity implements
		View.OnClickListener {
	private TextView titleView;
	private Button commonProblemsButton;
	private XConsultingListView listView;
	private ConsultingAdapter adapter;
	/**
	 * Current rows, with the most recently fetched batch in front; the merged list replaces it
	 * after every list response.
	 */
	private List<UserCommentInfo> items = new ArrayList<UserCommentInfo>();
	/**
	 * Page number for the next load-more, read through getPageIndex; page 1 is fetched first, so
	 * it starts and resets at 2 and only grows when a load returns at least one row.
	 */
	private int pageIndex = 2;
	/**
	 * indbTime of the first row of the merged list, read through getLastTime; it stays empty until
	 * a response brings rows.
	 */
	private String lastTime = "";
	/**
	 * While true, the next list response replaces the list; it starts true so the first load does
	 * that, and it is cleared once such a response is handled.
	 */
	private boolean refreshing = true;
	// 查询控件
	private ImageView searchButton;
	private ImageView cancelButton;
	private EditTextWithDelete searchEdit;
	// 查询和非查询状态的切换
	private View maskView;
	private LinearLayout defaultLayout;
	private LinearLayout searchLayout;

	// 是否处于查询状态
	private boolean searchMode = false;
	// 是否是第一次数据加载，这个查询只有在从其他界面返回时，提醒有新的消息的时候使用
	private boolean firstResume = true;
	InputMethodManager inputMethodManager = null;
	// 提醒如果有新的消息到达
	private Handler handler = new ConsultingReplyHandler(this);
	// 用于接收新消息到达的广播
	private TimelyUpdateReceive messageReceiver;

	// 供回调类访问的方法
	public static String getLastTime(ConsultingActivity activity) {
		return activity.lastTime;
	}

	/**
	 * Lets the refresh listener mark the next response as a refresh or a load-more; returns the
	 * value it was given.
	 */
	public static boolean setRefreshing(ConsultingActivity activity, boolean refreshing) {
		activity.refreshing = refreshing;
		return refreshing;
	}

	public static int getPageIndex(ConsultingActivity activity) {
		return activity.pageIndex;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_consulting;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) findViewById(R.id.ac_title_textview);
		titleView.setText("业主咨询");
		commonProblemsButton = (Button) findViewById(R.id.common_propblems_button);
		commonProblemsButton.setVisibility(View.VISIBLE);
		commonProblemsButton.setText("常见问题");
		commonProblemsButton.setOnClickListener(this);
		// 查询控件
		searchButton = (ImageView) findViewById(R.id.ac_consulting_search);
		searchButton.setOnClickListener(this);
		cancelButton = (ImageView) findViewById(R.id.ac_consulting_search_cancel);
		cancelButton.setOnClickListener(this);
		defaultLayout = (LinearLayout) findViewById(R.id.ac_consulting_default_ui);
		defaultLayout.setOnClickListener(this);
		searchLayout = (LinearLayout) findViewById(R.id.ac_consulting_search_ui);
		searchLayout.setOnClickListener(this);
		searchEdit = (EditTextWithDelete) findViewById(R.id.ac_consulting_search_edittext);
		searchEdit.setOnClickListener(this);
		searchEdit.setContsSize(250);
		listView = (XConsultingListView) findViewById(R.id.as_xlistview);
		listView.setPullLoadEnable(true);
		maskView = findViewById(R.id.ac_consulting_mask_view);
		adapter = new ConsultingAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new ConsultingRefreshListener(this));

		// Fetches page 1 with an empty time; refreshing starts true, so the response fills the
		// list from scratch.
		launchRequest(RequestFactory.getConsultingList("", "1"));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// 常见问题
		case R.id.common_propblems_button:
			Intent intent = new Intent();
			intent.setClass(this, CommonProblemsActivity.class);
			startActivity(intent);
			break;
		// Empty text only shows a toast; otherwise the search is sent and the bar is closed, which
		// also clears the typed text.
		case R.id.ac_consulting_search:
			if (searchEdit.getText().toString() == null
					|| "".equals(searchEdit.getText().toString())) {
				Toast.makeText(this, "输入不能为空", Toast.LENGTH_LONG).show();
			} else {
				launchRequest(RequestFactory.searchConsulting(searchEdit.getText().toString()));
				hideSearch();
			}
			break;
		case R.id.ac_consulting_search_cancel:
			hideSearch();
			break;
		case R.id.ac_consulting_default_ui:
			showSearch();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only sees touches no view consumed, so tapping outside the inputs
		// hides the keyboard; the manager is kept for hideSearch and showSearch.
		if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Clears focus before hiding the keyboard, empties the text, brings back the default bar
	 * without the mask and enables the common-problems button again.
	 */
	private void hideSearch() {
		searchEdit.clearFocus();
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		searchEdit.setText(null);
		searchLayout.setVisibility(View.GONE);
		defaultLayout.setVisibility(View.VISIBLE);
		maskView.setVisibility(View.INVISIBLE);
		searchMode = false;
		commonProblemsButton.setEnabled(true);
	}

	private void showSearch() {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// toggleSoftInput flips the keyboard state rather than forcing it open; the mask covers
		// the list and the common-problems button stays disabled until hideSearch.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		searchLayout.setVisibility(View.VISIBLE);
		searchEdit.requestFocus();
		defaultLayout.setVisibility(View.GONE);
		maskView.setVisibility(View.VISIBLE);
		searchMode = true;
		commonProblemsButton.setEnabled(false);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		listView.stopRefresh();
		listView.stopLoadMore();
		if (resultData.containsKey("response_get_consulting_list")) {
			Log.v("ConsultingActivity", "response_get_consulting_list_data");
			List<UserCommentInfo> newItems = resultData
					.getParcelableArrayList("response_get_consulting_list_data");
			// Number of fetched rows, 0 when the bundle carries no list; an empty list then stands
			// in so the merge below still works.
			int index = 0;
			if (newItems != null) {
				index = newItems.size();
			} else {
				newItems = new ArrayList<UserCommentInfo>();
			}

			// A refresh drops the old rows, resets paging and clears the new-message flag so
			// onResume won't reload again; a load-more stamps the refresh time and advances the
			// page only if rows came back.
			if (refreshing) {
				items.clear();
				refreshing = false;
				pageIndex = 2;
				// 如果是更新页面，较低消息到达标志
				AppUtils.saveMessageFlag("", this);
			} else {
				listView.setRefreshTime(DateTimeUtils
						.formatNow(DateTimeUtils.dateTimeFormat));
				if (index > 0) {
					pageIndex++;
				}
			}

			// Fetched rows go in front of the existing ones. Example: 20 rows shown and a
			// load-more returns 10, so the list grows to 30, pageIndex goes from 2 to 3, and the
			// selection moves to index 10, the row that was first before.
			newItems.addAll(items);
			if (newItems != null && newItems.size() > 0) {
				lastTime = newItems.get(0).indbTime;
			}
			adapter.replaceItems(newItems);
			if (refreshing) {
				listView.setSelection(newItems.size());
			} else {
				listView.setSelection(index);
			}
			items = newItems;
		} else if (resultData.containsKey("response_submit_consulting")) {
			Log.v("ConsultingActivity",
					"submit consulting success--------------->response_submit_consulting_data");
			// 如果提交信息成功，就刷新页面
			refreshing = true;
			// After a successful submit, the list is reloaded from page 1 and replaced.
			launchRequest(RequestFactory.getConsultingList("", "1"));
		}
	}

	/**
	 * The receiver is built once and reused; every call registers it for the consulting-message
	 * action, and it reports to handler.
	 */
	private void registerMessageReceiver() {
		if (messageReceiver == null) {
			messageReceiver = new TimelyUpdateReceive(handler);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jalnovia.skycover.CONSUTING_MESSAGE");
		registerReceiver(messageReceiver, filter);
	}

	private void unregisterMessageReceiver() {
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume is skipped because initAllMembers already asked for page 1; later
		// resumes reload fully only if the new-message flag is stored.
		if (!firstResume && AppUtils.isConsultingNewMessage(this)) {
			// 如果有新的消息到达，则，刷新页面
			launchRequest(RequestFactory.getConsultingList("", "1"));
			refreshing = true;
		}
		firstResume = false;
		registerMessageReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 当离开界面，不再接收广播消息
		unregisterMessageReceiver();
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open search bar first and leaves the screen only when not searching.
		if ( searchMode ) {
			hideSearch();
		} else {
			super.onBackPressed();
		}
	}

}
