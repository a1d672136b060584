/*
 * Shows a fixed affiliate web page in a progress web view with JavaScript enabled. Opening the
 * page sends an event to the statistics agent, and onResume and onPause record page timing.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.MeituanDownloadListener;

public class MeituanHtml extends RequestActivity {
	String meituanUrl = " http://r.union.meituan.com/url/visit/?a=1&key=YOUR_MEITUAN_UNION_KEY&url=http%3A%2F%2Fi.meituan.com";
	private ProgressWebView webView;

	@Override
	public int getContentViewId() {
		return R.layout.wine_fragment;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		
		((TextView)findViewById(R.id.text_title)).setText("美团");
		
		webView = (ProgressWebView) findViewById(R.id.WebView1);
		WebSettings web = webView.getSettings();
		web.setJavaScriptEnabled(true);
		// Downloads started by the page are handed to a listener bound to this activity.
		webView.setDownloadListener(new MeituanDownloadListener(this));
		webView.loadUrl(meituanUrl);
		
		Map<String, String> map = new HashMap<String, String>();
        map.put("美团", "美团");
        map.put("versionInfo", "skycover");
        // Reports the opening as an event with the label "2" and a map that tags the app variant.
        AIClickAgent.onEvent(this, "美团", "2", map);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start here and the page end in onPause bracket the time this screen is visible.
		MobclickAgent.onPageStart("美团"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("美团");
		MobclickAgent.onPause(this);

	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
}
