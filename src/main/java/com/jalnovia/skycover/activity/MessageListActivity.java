/*
 * Shows the notice list for the chosen community in a pull-to-refresh list, starting from notices
 * cached in a local store and then replacing or extending them from network responses.
 * initAllMembers opens the city database, loads the cached notices into the shared messages list
 * and binds that list to the adapter. onRefresh and onLoadMore set the refreshing or loadingMore
 * flag before launching a notice list request. onRequestSucess reads those flags to decide whether
 * to replace or append and whether to stop the list's animations. The static methods at the end
 * give code outside the class access to private fields and helpers of a given instance.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CityDatabaseHelper;
import unnamed.NoticeStore;
import unnamed.Notice;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.ActivityUtils;
import unnamed.MessageListHandlerCallback;
import unnamed.MessageListItemClickListener;
import unnamed.MessageListAdapter;

public class MessageListActivity extends RequestActivity implements IXListViewListener{
	
	private Context context = this;
	private MessageListAdapter adapter;
	public List<Notice> messages = new ArrayList<Notice>();
	private Boolean initialized = true;
	private NoticeStore noticeStore;
	/**
	 * Set by onRefresh and onLoadMore and cleared when a response arrives; while either is true,
	 * onLoadingIndicatorShow skips the loading indicator.
	 */
	boolean refreshing = false;
	boolean loadingMore = false;
	/**
	 * Reset to 1 on refresh and incremented only after a response with at least one notice; it is
	 * sent as the page argument of every list request.
	 */
	private int page = 1;//公告的当前页
	private XListView listView;
	public String userId;
	private Handler handler = new Handler(new MessageListHandlerCallback(this));
	public SQLiteDatabase database;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("公告列表"); 
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("公告列表");
		MobclickAgent.onPause(this);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_messages;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		// Despite its name, this holds the chosen community id, which is also the key used to read
		// and write cached notices.
		userId = ActivityUtils.getChoseCommunityId(context);
		((TextView)findViewById(R.id.title_text)).setText(ActivityUtils.getChoseCommunityName(MessageListActivity.this)+"公告");
		CityDatabaseHelper dbHelper = new CityDatabaseHelper(context);
		// A failure here is only printed; getWritableDatabase is still called on the next line.
		try {
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		database = dbHelper.getWritableDatabase();
        
		noticeStore  = new NoticeStore(MessageListActivity.this,"oarecord");
        listView = (XListView)this.findViewById(R.id.messages_listview);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// Until the first pull completes, the refresh-time label shows the moment the screen was
		// opened.
		listView.setRefreshTime(formatCurrentTime());
		listView.setOnItemClickListener(new MessageListItemClickListener(MessageListActivity.this));
        // The cached notices appear before any network reply; onRequestSucess later changes this
        // list in place with clear and addAll rather than reassigning it, then calls
        // notifyDataSetChanged.
        messages = noticeStore.queryNotices(userId);
		adapter = new MessageListAdapter(MessageListActivity.this,MessageListActivity.this,messages);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public Request getInitialRequest() {
		// The initial request has no notice id and page "1", but passes "2" as its last argument,
		// where onRefresh and onLoadMore pass "1".
		return RequestFactory.getNoticeListRequest(ActivityUtils.getChoseCommunityId(MessageListActivity.this),"","1","2");
	}

	@Override
	public void onRefresh() {
		// Without a network connection, the method returns without touching the flags or the list.
		if(ActivityUtils.isNetworkAvailable(MessageListActivity.this)){
			refreshing = true;
			page = 1;//重置列表为第一页
			// The list is emptied before the request is sent; if the reply then carries an empty
			// list, the empty-notice layout replaces the list.
			messages.clear();
			launchRequest(RequestFactory.getNoticeListRequest(ActivityUtils.getChoseCommunityId(context),"", page+"", "1"));
		}
	}

	@Override
	public void onLoadMore() {
		if(ActivityUtils.isNetworkAvailable(MessageListActivity.this)){
			// Load-more sends the id of the last shown notice together with the current page; with
			// nothing shown, only the footer animation is stopped and no request goes out.
			if(messages !=null && messages.size() >0){
				loadingMore = true;
				String noticeid = messages.get(messages.size()-1).id;
				launchRequest(RequestFactory.getNoticeListRequest(ActivityUtils.getChoseCommunityId(context),noticeid, page+"", "1"));
			}else{
				listView.stopLoadMore();
			}
		}
	}
	
	private String formatCurrentTime(){
		// Produces the month-day hour:minute text used as the list's last refresh time.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
	
	@Override
	public void onLoadingIndicatorShow(final LoadingType loadingStatus) {
		// Only requests not started by a pull gesture, such as the initial one, show the
		// indicator, and it is always shown as UPDATE_NOTICE whatever type was passed in.
		if(!refreshing && !loadingMore){
			super.onLoadingIndicatorShow(LoadingType.UPDATE_NOTICE);
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle data) {
		super.onRequestSucess(request, data);
		// A response without this key is treated as a failure and handled by the last branch,
		// which shows response_error_message.
		if (data.containsKey("bundle_extra_order_list")) {
			ActivityUtils.saveNoticeEnabled(MessageListActivity.this,false);
			data.getInt("bundle_extra_order_list");
			List<Notice> newMessages = new ArrayList<Notice>();
			newMessages = data.getParcelableArrayList("response_patro_list");
			// A null list means there are no more pages; the last-page toast appears only if the
			// user pulled, but both flags are cleared either way.
			if(newMessages == null){
				if(refreshing || loadingMore){
					listView.stopRefresh();
					listView.stopLoadMore();
					listView.setRefreshTime(formatCurrentTime());
					Toast.makeText(context, "当前是最后一页！", Toast.LENGTH_LONG).show();
				}
				refreshing = false;
				loadingMore = false;
			}else{
				// An empty but non-null list leaves messages, page and the store unchanged.
				if(newMessages.size() > 0){
					if(refreshing || loadingMore){
						listView.stopRefresh();
						listView.stopLoadMore();
						listView.setRefreshTime(formatCurrentTime());
					}
					// Example: after a refresh returns notices for page 1, page becomes 2, so the
					// next load-more asks for page 2.
					page++;
					
					// Load-more appends to both the list and the store; a refresh or the initial
					// request replaces this community's stored notices with the new ones.
					if(loadingMore){
						messages.addAll(newMessages);
						noticeStore.insertNotices(newMessages,userId);
					}else{
						messages.clear();
						messages.addAll(newMessages);
						noticeStore.deleteNotices(userId);
						noticeStore.insertNotices(newMessages,userId);
					}
					adapter.notifyDataSetChanged();
				}
				// This branch shows the empty-notice layout and hides the list, and nothing in
				// this class makes the list visible again.
				if(messages.size() <= 0){
					RelativeLayout relativeLayout=(RelativeLayout)(this.findViewById(R.id.rl_notice));
					relativeLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				// The flags are reset after every response.
				if(refreshing){
					refreshing = false;
				}
				if(loadingMore){
					loadingMore = false;
				}
			}
		} else{
			// Stopping both animations and clearing the flags lets a later pull start over after a
			// failed request.
			if(refreshing || loadingMore){
				listView.stopRefresh();
				listView.stopLoadMore();
			}
			refreshing = false;
			loadingMore = false;
			String errorMessage = data.getString("response_error_message");
			Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
		}
	}
	
	 /**
	 * 公告时间的格式化规则
	 */
	private String formatNoticeDate(String time){
		// The leading yyyy-MM-dd part of the time is parsed. A day difference of 0 or less gives
		// 今天, 1 gives 昨天 and 2 gives 前天. Older dates show month and day, with the year added only
		// when it differs from the current year; for example, a notice five days old from the
		// current year shows MM月dd日. A parse failure returns the empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf_m_d = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat sdf_y_m_d = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy");
		Date currentDate = new Date(System.currentTimeMillis());
		String msgDate = "";
		try {
			Date d1 = sdf.parse(time);
			int day = daysBetween(d1,currentDate);
			// Future dates give a negative difference and are also shown as today.
			if(day <= 0){
				msgDate = "今天";
			}else if(day == 1){
				msgDate = "昨天";
			}else if(day == 2){
				msgDate = "前天";
			}else{
				String year1 = sdf_y.format(d1);
				String year2 = sdf_y.format(currentDate);
				if(year1.equals(year2)){
					msgDate = sdf_m_d.format(d1);
				}else{
					msgDate = sdf_y_m_d.format(d1);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return msgDate;
	}
	
	/**
	 * 计算日期相隔天数
	 */
	public static int daysBetween(Date smdate,Date bdate){  
		// Both dates are cut to midnight in the default time zone before subtracting, so calendar
		// days are counted and not elapsed time: for example, 23:50 on one day and 00:10 on the
		// next gives 1.
		Calendar cal = Calendar.getInstance();    
		cal.setTime(smdate);    
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long time1 = cal.getTime().getTime();    
		cal.setTime(bdate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long time2 = cal.getTime().getTime();    
		return (int) ((time2-time1)/(1000*3600*24));    
	}    
	
	private void markNoticeRead(SQLiteDatabase database,String id,String noticeid){
		// Sets noticevalue to "1" only on the row where both id and noticeid match.
		database.execSQL("update noticeitem set noticevalue=? where id=? and noticeid=?",new Object[]{"1",id,noticeid});
	}

	/**
	 * These static wrappers forward to private members of the given activity.
	 */
	public static String formatNoticeDate(MessageListActivity activity, String time){
		return activity.formatNoticeDate(time);
	}

	public static MessageListAdapter getAdapter(MessageListActivity activity){
		return activity.adapter;
	}

	public static void markNoticeRead(MessageListActivity activity, SQLiteDatabase database, String id, String noticeid){
		activity.markNoticeRead(database, id, noticeid);
	}

	public static XListView getListView(MessageListActivity activity){
		return activity.listView;
	}

	public static String formatCurrentTime(MessageListActivity activity){
		return activity.formatCurrentTime();
	}

	public static Context getContext(MessageListActivity activity){
		return activity.context;
	}
}
