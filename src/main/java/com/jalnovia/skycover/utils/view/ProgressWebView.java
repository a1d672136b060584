/*
 * Adds a 3dp horizontal ProgressBar as a child at the top-left, spanning the full width, and feeds
 * it from its own WebChromeClient. A client set later from outside replaces this one, and then the
 * bar stops updating.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView，进度条在代码中创建，加载完成后隐藏
 */
public class ProgressWebView extends WebView {

	private final ProgressBar progressBar;
	/** 界面的Handler，分享等消息由界面处理 */
	private Handler handler;

	public ProgressWebView(Context context) {
		this(context, null);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		int height = (int) (3 * context.getResources().getDisplayMetrics().density);
		progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
		addView(progressBar);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar is hidden at 100 and shown again by the next value below 100, so a new
				// page load brings it back.
				progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * 页面所在界面的Handler（分享等由界面处理）
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
