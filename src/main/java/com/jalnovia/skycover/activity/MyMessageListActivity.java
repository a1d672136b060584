/*
 * Shows a pull-to-refresh list of notices. When the screen is set up, the list is filled with 20
 * new Notice objects before the adapter is built over it. A pull refresh starts
 * MessageRefreshThread, and the handler wraps MessageListRefreshCallback. Load-more is turned off.
 * The static accessors give those helpers the adapter, the list view, the current time text, the
 * fill step and the handler.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Notice;
import unnamed.MessageListRefreshCallback;
import unnamed.MyMessageItemClickListener;
import unnamed.MessageRefreshThread;
import unnamed.MyMessageListAdapter;

public class MyMessageListActivity extends RequestActivity implements IXListViewListener {
	
	private MyMessageListAdapter messageAdapter;
	private XListView listView;
	public List<Notice> messages = new ArrayList<Notice>();
	/**
	 * The callback receives this activity, so messages posted to this handler are handled with
	 * access to its state.
	 */
	private Handler handler = new Handler(new MessageListRefreshCallback(this));
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_my_message;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的消息列表");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的消息列表");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		TextView titleText = (TextView)findViewById(R.id.a_title_label);
		titleText.setText("我的消息");
		listView = (XListView)findViewById(R.id.lv_msg_list);
		listView.setPullRefreshEnable(true);
		// Only pull-down refresh is on, which is why onLoadMore has no body.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// The refresh label shows the current time in month-day hour:minute form.
		listView.setRefreshTime(formatTime());
		
		// Filled before the adapter is created, so the adapter starts with 20 items.
		populateMessages();
		
		messageAdapter = new MyMessageListAdapter(MyMessageListActivity.this, this, messages);
		listView.setAdapter(messageAdapter);
		listView.setOnItemClickListener(new MyMessageItemClickListener(this));
	}
	
	@Override
	public void onRefresh() {
		// The refresh work runs on a new thread so the UI thread is not blocked.
		new MessageRefreshThread(this).start();
	}
	
	@Override
	public void onLoadMore() {
		
	}

	private void populateMessages() {
		// Each call appends 20 more empty notices rather than replacing the list, so calling it
		// again through the static populateMessages grows the list by 20.
		for (int i = 0; i < 20; i++) {
			Notice notice = new Notice();
			messages.add(notice);
		}
	}
	
	private String formatTime() {
		// The China locale is fixed, so the output does not depend on the device's locale
		// settings.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		String time = sdf.format(new Date());
		return time;
	}

	public static MyMessageListAdapter getMessageAdapter(MyMessageListActivity activity) {
		return activity.messageAdapter;
	}

	public static XListView getListView(MyMessageListActivity activity) {
		return activity.listView;
	}

	public static String getTimeText(MyMessageListActivity activity) {
		return activity.formatTime();
	}

	public static void populateMessages(MyMessageListActivity activity) {
		activity.populateMessages();
	}

	public static Handler getHandler(MyMessageListActivity activity) {
		return activity.handler;
	}
}
