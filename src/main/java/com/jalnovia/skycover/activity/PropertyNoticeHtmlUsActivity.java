/*
 * Hosts one notice page in the shared base web layout and records page timing on resume and pause.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import unnamed.PropertyNoticeDownloadListener;

/**
 * Shows a notice detail page from the "url" extra in a web view with JavaScript enabled. Downloads
 * started by the page go to PropertyNoticeDownloadListener.
 */
public class PropertyNoticeHtmlUsActivity extends RequestActivity {
    /**
     * The runtime class's simple name, so a subclass reports its own name.
     */
    protected String simpleName = this.getClass().getSimpleName();
    private Context context = this;
    private ProgressWebView webView;

    @Override
    protected void onResume() {
        super.onResume();
        // onPageEnd in onPause uses the same name so the visit is timed as one page.
        MobclickAgent.onPageStart("物业内部通知详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("物业内部通知详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        TextView title = (TextView) findViewById(R.id.tv_name);
        title.setText("通知详情");
        webView = (ProgressWebView) findViewById(R.id.pwv_base);
        // Scripts and the download listener are set before loadUrl, so they apply from the first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(new PropertyNoticeDownloadListener(this));

        String url=getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Adds nothing beyond the base class handling.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
