/*
 * Hosts a life-service web page in a ProgressWebView with back, forward, refresh and close
 * controls. initAllMembers reads the "lifeurl" and "serviceName" extras and enables JavaScript,
 * database, geolocation and DOM storage. It then either loads the URL at once or, for the matched
 * service, switches to didiMode: it appends location, time and phone parameters to url and
 * registers a LifeServiceLocationCallback with the application instead of loading. In didiMode,
 * onResume and onPause start and stop the application's location updates. Every control tap, and
 * each back key press that moves back in the page, is reported through AIClickAgent with the
 * service name and operation.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.LifeServiceDownloadListener;
import unnamed.HtmlHandler;
import unnamed.LifeServiceLocationCallback;
import unnamed.PeriodicRefreshThread;

/**
 * 生活服务内嵌的HTML5
 */
public class LifeServiceHTMLActivity extends RequestActivity {

	private ProgressWebView webView;
	private TelephonyManager telephonyManager;
	/**
	 * Prefix matched against the incoming url to choose didiMode.
	 */
	private String didiUrl="http://webapp.diditaxi.com.cn/";
	ImageView backButton;
	ImageView forwardButton;
	public boolean active = true;
	public String url = "";
	String serviceName = "";
	public Handler handler = new HtmlHandler(this);
	private TCApplication app = null;

	/**
	 * Static bridges that let classes outside this one reach its private members and methods.
	 */
	public static void refreshNavButtons(LifeServiceHTMLActivity activity) {
		activity.updateNavButtons();
	}

	public static String getDidiParams(LifeServiceHTMLActivity activity) {
		return activity.buildDidiParams();
	}

	public static String getLogTag(LifeServiceHTMLActivity activity) {
		return activity.TAG;
	}

	public static ProgressWebView getWebView(LifeServiceHTMLActivity activity) {
		return activity.webView;
	}

	public static TCApplication getApp(LifeServiceHTMLActivity activity) {
		return activity.app;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_lifeservice_html;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("生活服务详情"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

		// Location runs only while the page is visible and only in didiMode; onPause stops it to
		// match.
		if (didiMode) {
			app.startLocation();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("生活服务详情");
		MobclickAgent.onPause(this);
		if (didiMode) {
			app.stopLocation();
		}
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		app = ((TCApplication) getApplication());

		url = this.getIntent().getStringExtra("lifeurl");
		serviceName = this.getIntent().getStringExtra("serviceName");
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.backlayout);
		backLayout.setOnClickListener(this);
		LinearLayout forwardLayout = (LinearLayout) findViewById(R.id.forwardlayout);
		forwardLayout.setOnClickListener(this);
		LinearLayout refreshLayout = (LinearLayout) findViewById(R.id.refreshlayout);
		refreshLayout.setOnClickListener(this);
		LinearLayout homeLayout = (LinearLayout) findViewById(R.id.homelayout);
		homeLayout.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back);
		forwardButton = (ImageView) findViewById(R.id.forward);
		webView = (ProgressWebView) this.findViewById(R.id.htmlView);
		webView.getSettings().setJavaScriptEnabled(true);
		
		// 支持基于html的应用平台（数据库、定位、DOM存储）
		WebSettings webSettings = webView.getSettings();  
        webSettings.setDatabaseEnabled(true);  
        // Private app directory reused as the geolocation database path.
        String dir = this.getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();  
		webSettings.setGeolocationEnabled(true);  
		webSettings.setGeolocationDatabasePath(dir); 
		webSettings.setDomStorageEnabled(true); 
		// webview下载
		webView.setDownloadListener(new LifeServiceDownloadListener(this));
		Log.v(this.TAG, "isDIDI------->"+(url.contains(didiUrl)||url.equals(didiUrl)));
		// Either the exact service name or the URL prefix selects didiMode; the URL check is
		// skipped when url is null.
		if ("滴滴打车".equals(serviceName)||(url!=null&&(url.contains(didiUrl)||url.equals(didiUrl)))) {
			telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			// telephonyManager must be set before this call, since buildDidiParams reads the line
			// number from it.
			url=url+buildDidiParams();
			didiMode=true;
			// In this branch the page is not loaded here; loadUrl is only called in the else
			// branch.
			app.setUserProfile(new LifeServiceLocationCallback(this,null));
		} else {
			webView.loadUrl(url);
		}
		new PeriodicRefreshThread(this).start();
	}
	private boolean didiMode=false;
	/**
	 * Builds a query string that starts with '?', so it becomes url's query when appended; for
	 * example, latitude 31.2 and longitude 121.4 yield ...&fromlat=31.2&fromlng=121.4, followed by
	 * the current time in milliseconds and the line number. Callable only after telephonyManager
	 * is assigned in the didiMode branch.
	 */
	private String buildDidiParams(){
		StringBuffer paramsBuilder=new StringBuffer();
		paramsBuilder.append("?channel=1329");
		paramsBuilder.append("&maptype=baidu");
		paramsBuilder.append("&fromlat="+app.getLatitude());
		paramsBuilder.append("&fromlng="+app.getLongitude());
		paramsBuilder.append("&scheduletime="+System.currentTimeMillis());
		paramsBuilder.append("&phone="+telephonyManager.getLine1Number());
		Log.v(this.TAG, "didiparams---->"+paramsBuilder.toString());
		return paramsBuilder.toString();
	}
	
	
	/**
	 * Swaps each arrow between its available and gray icon according to the WebView's current
	 * history, so it has to run again after navigation.
	 */
	private void updateNavButtons() {
		if (webView.canGoBack()) {
			backButton.setImageResource(R.drawable.webmodebackavailable);
		} else {
			backButton.setImageResource(R.drawable.webmodebackgray);
		}

		if (webView.canGoForward()) {
			forwardButton.setImageResource(R.drawable.webmodeforwardavailable);
		} else {
			forwardButton.setImageResource(R.drawable.webmodeforwardgray);
		}
	}

	@Override
	public void onClick(View v) {
		// Stays empty when back or forward has no history, so the event below is still sent with
		// an empty operation.
		String operation="";
		switch (v.getId()) {
		case R.id.forwardlayout:
			if (webView.canGoForward()) {
				webView.goForward();
				operation="前进";
			}
			break;
		case R.id.backlayout:
			if (webView.canGoBack()) {
				webView.goBack();
				operation="后退";
			}
			break;
		case R.id.refreshlayout:
			webView.reload();
			operation="刷新";
			break;
		case R.id.homelayout:
			operation="关闭";
			// finish does not return early, so the close tap is still logged below.
			this.finish();
			break;
		}
		// 统计各项操作功能
    	Map<String,String> paramsMap=new HashMap<String,String>();
    	paramsMap.put("当前生活服务编码", serviceName);
    	paramsMap.put("操作", operation);
    	paramsMap.put("versionInfo", "skycover");
    	AIClickAgent.onEvent(this, "首页-一项生活服务-控制态栏事件", "2", paramsMap);
    	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		active = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first walks the page history and consumes the event; only with no history
		// does the default handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			// 统计各项操作功能
	    	Map<String,String> paramsMap=new HashMap<String,String>();
	    	paramsMap.put("当前生活服务编码", serviceName);
	    	paramsMap.put("操作", "后退");
	    	paramsMap.put("versionInfo", "skycover");
	    	AIClickAgent.onEvent(this, "首页-一项生活服务-控制态栏事件", "2", paramsMap);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
