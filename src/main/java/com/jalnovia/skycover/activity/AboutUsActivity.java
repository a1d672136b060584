/*
 * Shows the installed app version and loads a fixed information page into a WebView, with
 * downloads from that page passed to AboutUsDownloadListener. Page and session tracking through
 * Umeng analytics starts in onResume and ends in onPause under the same page name.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AboutUsDownloadListener;

/**
 * 关于我们：当前版本和介绍网页，网页中的下载链接交给浏览器
 */
public class AboutUsActivity extends RequestActivity {

	private static final String ABOUT_US_URL = "https://www.community.example/woxq/aboutus.html";

	@Override
	public int getContentViewId() {
		return R.layout.activity_about_us;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		((ImageButton) findViewById(R.id.back_bt)).setOnClickListener(this);
		TextView versionView = (TextView) findViewById(R.id.version_text);
		// If the package info lookup fails, the version text is left empty instead of the screen
		// failing.
		try {
			versionView.setText("当前版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (Exception e) {
			versionView.setText("");
		}
		WebView webView = (WebView) findViewById(R.id.about_webview);
		// A plain WebViewClient keeps link navigation inside this WebView instead of opening it in
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(new AboutUsDownloadListener(this));
		webView.loadUrl(ABOUT_US_URL);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause for the visit to pair
		// up.
		MobclickAgent.onPageStart("关于我们");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("关于我们");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_bt) {
			finish();
		}
	}
}
