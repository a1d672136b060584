/*
 * Displays one notice's detail page in a progress web view with JavaScript enabled. The notice id
 * comes from the launching intent's "id" extra. It is joined with the saved user id, community id,
 * login phone number, device id and statistics fields to form the page's query string. Opening the
 * page also reports an event that carries the notice id.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.MessageDetailDownloadListener;

public class MessageHtmlDetail extends RequestActivity {
	
	private ProgressWebView webView = null;

	@Override
	public int getContentViewId() {
		return R.layout.wine_fragment;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		Intent intent = getIntent();
		String noticeId = intent.getStringExtra("id");
		// A missing "id" extra adds the text null to the query, because string concatenation turns
		// a null reference into that word.
		String mBillDetail = "http://203.0.113.10:8090/pmcs/htmController/ctrl.htm?action=noticedetailHTML"+
				"&userId="+AppUtils.getUserId(this)+
				"&cellId="+AppUtils.getChoseCommunityId(this)+
				"&id="+noticeId+
				"&tel="+AppUtils.loadLoginData(this).teleno+
				"&imei="+AppUtils.getDeviceId(this)+
				"&type="+AppUtils.statisticType+
				"&fromType="+AppUtils.fromType;
		
		// Logs the assembled URL at error level under TAG, which comes from the base class.
		Log.e(TAG, "----公告详情Html_url----->>>" + mBillDetail);
		
		((TextView) findViewById(R.id.text_title)).setText("公告详情");
		webView = (ProgressWebView) findViewById(R.id.WebView1);
		WebSettings web = webView.getSettings();
		web.setJavaScriptEnabled(true);
		// Downloads started by the page are handed to a listener bound to this activity.
		webView.setDownloadListener(new MessageDetailDownloadListener(this));
		webView.loadUrl(mBillDetail);
		
		Map<String, String> map = new HashMap<String, String>();
        map.put("公告id", noticeId);
        map.put("versionInfo", "skycover");
        // The event map carries the notice id, so a missing id is recorded as a null value.
        AIClickAgent.onEvent(this, "小区动态-详情", "2", map);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start here and the page end in onPause bracket the time this screen is visible.
		MobclickAgent.onPageStart("公告详情"); //统计页面
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("公告详情");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

}
