/*
 * Lists messages held in a record store in a pull-to-refresh list, with an empty-state view added
 * at creation. Each load creates a RecordStore on "oarecord" and runs a RefreshMessageTask on the
 * UI thread. messageList, pageIndex, pageSize, the store and the handler are exposed through
 * static accessors. Refresh resets paging and clears the list before loading again. Page start,
 * resume and end are reported to a statistics agent.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.JMessageListHandler;
import unnamed.PushMessageAdapter;
import unnamed.MessageItem;
import unnamed.MessageItemClickListener;
import unnamed.NoticeList;
import unnamed.RecordStore;
import unnamed.RefreshMessageTask;

public class JMessageActivity extends Activity implements
		IXListViewListener {

	private XListView listView;
	public static XListView getListView(JMessageActivity a) { return a.listView; }
	private PushMessageAdapter adapter;
	public static PushMessageAdapter getAdapter(JMessageActivity a) { return a.adapter; }
	
	private FrameLayout emptyContainer;
	public static FrameLayout getEmptyContainer(JMessageActivity a) { return a.emptyContainer; }
	private Button emptyRetryButton;
	private ImageView emptyImage;
	private TextView emptyText;
	
	/**
	 * Exposed through getMessageList; onRefresh clears it before reloading.
	 */
	private NoticeList<MessageItem> messageList = new NoticeList<MessageItem>();
	public static NoticeList<MessageItem> getMessageList(JMessageActivity a) { return a.messageList; }
	
	/**
	 * Paging starts at page 0 with 20 per page; onRefresh resets both fields to these values.
	 */
	private int pageIndex = 0;
	public static int getPageIndex(JMessageActivity a) { return a.pageIndex; }
	public static void setPageIndex(JMessageActivity a, int v) { a.pageIndex = v; }
	private int pageSize = 20;
	public static int getPageSize(JMessageActivity a) { return a.pageSize; }
	public static void setPageSize(JMessageActivity a, int v) { a.pageSize = v; }
	private RecordStore recordLoader;
	public static RecordStore getRecordLoader(JMessageActivity a) { return a.recordLoader; }
	public static void setRecordLoader(JMessageActivity a, RecordStore v) { a.recordLoader = v; }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_myrecord);
		initViews();
	}

	@Override
	protected void onResume() {
		// A raw HashMap carrying one fixed versionInfo entry, sent with the page name.
		HashMap params = new HashMap<String, String>();
		params.put("versionInfo", "skycover");
		AIClickAgent.onPageStart("我的-我的消息", "1", params);
		AIClickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Page end is reported in onStop rather than onPause, so a cover that only pauses the
		// activity does not end the page.
		AIClickAgent.onPageEnd("我的-我的消息");
		AIClickAgent.onPause(this);
		super.onStop();
	}
	
	private void initViews() {
		listView = (XListView) findViewById(R.id.xListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// The refresh time shows month, day, hour and minute at setup.
		listView.setRefreshTime(formatCurrentTime());
		
		adapter = new PushMessageAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		
		TextView title = (TextView) findViewById(R.id.tv_title_middle);
		title.setText("我的消息");
		// 空视图
		emptyContainer = (FrameLayout) findViewById(R.id.empty_container);
		// The empty view is added and shown at creation, before any record has loaded.
		showEmptyView();
		
		loadRecords();
	}
	
	/**
	 * Formats the current time as "MM-dd HH:mm" with the Chinese locale.
	 */
	private String formatCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",  
                Locale.CHINA);  
        Date currentDate = new Date();  
        String date = sdf.format(currentDate);  
        return date;
	}
	public static String getFormattedTime(JMessageActivity a) { return a.formatCurrentTime(); }
	
	/**
	 * Each call inflates a new empty view and adds it to the container, hiding and disabling its
	 * retry button.
	 */
	private void showEmptyView() {
		View emptyView = View.inflate(this, R.layout.empty_view, null);
		emptyRetryButton = (Button) emptyView
				.findViewById(R.id.empty_button_retails);
		emptyRetryButton.setEnabled(false);
		emptyRetryButton.setVisibility(View.GONE);
		emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
		emptyImage.setImageDrawable(getResources().getDrawable(
				R.drawable.empty_short_img));
		emptyText = (TextView) emptyView
				.findViewById(R.id.empty_text);
		emptyText.setText("您还没有消息哦!");

		emptyContainer.addView(emptyView);
		emptyContainer.setVisibility(View.VISIBLE);
	}
	
	private void loadRecords() {
		// A new RecordStore replaces the previous one on every load.
		recordLoader = new RecordStore(this, "oarecord");
		// runOnUiThread runs the task at once when called on the UI thread, as it is from
		// onCreate.
		this.runOnUiThread(new RefreshMessageTask(JMessageActivity.this));  
	}
	
	/**
	 * Created by the field initializer, so it exists before onCreate runs.
	 */
	private Handler handler = new JMessageListHandler(this);
	public static Handler getHandler(JMessageActivity a) { return a.handler; }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		pageSize = 20;
		pageIndex = 0;
		messageList.clear();
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		loadRecords();
	}
}
