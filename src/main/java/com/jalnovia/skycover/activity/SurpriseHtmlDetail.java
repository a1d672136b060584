/*
 * Shows the daily lottery web page in a ProgressWebView. initAllMembers sets up the view and loads
 * the page with the current user id and chosen community id as query parameters. onResume and
 * onPause bracket the screen for MobclickAgent page statistics under one fixed page name.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppUtils;
import unnamed.HtmlDetailDownloadListener;

/**
 * 每日抽奖（惊喜）网页，需已登录，地址带当前用户和小区
 */
public class SurpriseHtmlDetail extends RequestActivity {

	private static final String SURPRISE_URL = "http://203.0.113.1:8090/pmcs/surprise.html";
	private ProgressWebView webView;

	@Override
	public int getContentViewId() {
		return R.layout.activity_surprise_html;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		((ImageButton) findViewById(R.id.back_bt)).setOnClickListener(this);
		webView = (ProgressWebView) findViewById(R.id.surprise_webview);
		// The page runs with both JavaScript and DOM storage enabled; without DOM storage, the
		// page's localStorage and sessionStorage calls would not work.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps link navigation inside this view instead of handing it to an
		// external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(new HtmlDetailDownloadListener(this));
		// The page receives user_id and cell_id as query parameters and is loaded once, when the
		// activity is set up.
		webView.loadUrl(SURPRISE_URL + "?user_id=" + AppUtils.getUserIdOrEmpty(this) + "&cell_id="
				+ AppUtils.getChoseCommunityId(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The name given to onPageStart must match the one passed to onPageEnd in onPause so the
		// library can pair the two calls.
		MobclickAgent.onPageStart("每日抽奖");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("每日抽奖");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_bt) {
			finish();
		}
	}
}
