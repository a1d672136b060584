/*
 * Shows a web page in a progress web view, taking both the title bar text and the URL from the
 * launching intent. Page start and end are reported to an analytics agent under a fixed page name.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

public class IntegralHtmlActivity extends RequestActivity {
	private ProgressWebView webView;

	@Override
	protected void onResume() {
		super.onResume();
		// Every instance reports under this same page name, whatever title it was opened with.
		MobclickAgent.onPageStart("关于");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("关于");
		MobclickAgent.onPause(this);
	}

	private String simpleName = IntegralHtmlActivity.class.getSimpleName();
	private Context context = this;

	@Override
	public int getContentViewId() {
		return R.layout.activity_html_common;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		TextView titleView = (TextView) this.findViewById(R.id.tv_title_middle);
		titleView.setText(title);

		webView = (ProgressWebView)this.findViewById(R.id.pro_webview);
		String url = intent.getStringExtra("url");
		// The URL is loaded as given; a missing extra passes null to loadUrl.
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
