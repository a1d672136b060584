/*
 * Displays a service detail web page whose address comes from the launching intent's "url" extra.
 * The page runs with JavaScript on, and downloads it starts are passed to a DownloadStartListener.
 * Analytics page tracking starts on each resume and ends on each pause.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import unnamed.DownloadStartListener;

public class IMServiceDetailHtml extends RequestActivity {
	private ProgressWebView webView;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_im_service_detail_html;
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
	    super.initAllMembers(savedInstanceState);
	    // The address is logged and then loaded exactly as received; the code does not check it
	    // first.
	    String url = this.getIntent().getStringExtra("url");
	    Log.e(TAG, "----服务详情Html_url----->>>" + url);
	    TextView titleText = (TextView) findViewById(R.id.txt_title);
    	titleText.setText("服务详情");
	    
	    webView = (ProgressWebView) findViewById(R.id.webView);
	    // The lint suppression on this method is there because JavaScript is turned on at this
	    // line.
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.setDownloadListener(new DownloadStartListener(this));
	    webView.loadUrl(url);
	    
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired across onResume and onPause, so each visible period is
		// tracked once.
		MobclickAgent.onPageStart("公告详情");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("公告详情");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
