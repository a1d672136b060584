/*
 * Shows the user agreement as a fixed web page in the shared web layout, timing the page on resume
 * and pause.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import unnamed.ProtocolDownloadListener;

public class ProtocolActivity extends RequestActivity  {

    private ProgressWebView webView;
    private TextView titleView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must match the name passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("用户协议");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户协议");
        MobclickAgent.onPause(this);
    }


    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        titleView = (TextView) findViewById(R.id.tv_name);
        titleView.setText("用户协议");
        webView = (ProgressWebView) findViewById(R.id.pwv_base);
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its own width and zooms it out to
        // fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // All settings and the download listener are applied before loadUrl, so the first load
        // already uses them.
        webView.setDownloadListener(new ProtocolDownloadListener(this));
        webView.loadUrl("https://www.community.example/woxq/wocellprivate.html");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
