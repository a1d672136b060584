/*
 * Loads the URL from the "webview" extra into a WebView and shows loading progress. The chrome
 * client forwards each progress value to WebProgressHandler as message 200 and dismisses the
 * horizontal ProgressDialog at 100. The system back key walks back through the page history before
 * closing the screen, while the title-bar back button closes it directly.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;

import unnamed.WebProgressHandler;
import unnamed.WebViewDownloadListener;

/**
 * 显示网页（团购、优惠的购买和详情页），地址为extra "webview"；加载进度显示在进度对话框中
 */
public class WebViewActivity extends RequestActivity {

	/** 加载进度（0-100），由WebProgressHandler更新 */
	public ProgressDialog progressDialog;
	private Handler handler = new WebProgressHandler(this);
	private WebView webView;

	@Override
	public int getContentViewId() {
		return R.layout.activity_webview;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		ImageButton backButton = (ImageButton) findViewById(R.id.back_bt);
		backButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在加载...");
		progressDialog.setMax(100);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The progress percentage travels boxed as the message obj under what 200;
				// dismissing the dialog at 100 is done here directly, not by the handler.
				handler.obtainMessage(200, newProgress).sendToTarget();
				if (newProgress == 100) {
					progressDialog.dismiss();
				}
			}
		});
		webView.setDownloadListener(new WebViewDownloadListener(this));
		String url = getIntent().getStringExtra("webview");
		// With no URL, nothing is loaded and the dialog is never shown, so the screen stays blank.
		if (url != null) {
			progressDialog.show();
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_bt) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first steps back in web history; only on the first page does it fall through to the
		// default behaviour, which finishes the activity.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
