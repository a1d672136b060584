/*
 * Loads a URL from the "url" intent extra into a ProgressWebView with JavaScript, database, DOM
 * storage and geolocation turned on. When the URL contains the value held in didiUrl, the page is
 * not loaded here. Instead currentUrl gets a query string with location, time and phone values,
 * config mode is set, and a WebViewLocationCallback is registered with the application. In config
 * mode the application's location updates run between onResume and onPause. Static accessors let
 * other classes reach the web view, the application and currentUrl, and build those parameters.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import unnamed.FinishClickListener;
import unnamed.WebViewLocationCallback;

public class LoadingWebViewURLActivity extends RequestActivity {
    /**
     * Static accessors expose the web view, application and currentUrl, and let callers replace
     * currentUrl.
     */
    private ProgressWebView webView;
    public static ProgressWebView getWebView(LoadingWebViewURLActivity a) { return a.webView; }
    private TextView titleView;
    private Handler handler = new Handler();
    private ImageButton backButton;
    private TelephonyManager telephonyManager;
    private TCApplication app = null;
    public static TCApplication getApp(LoadingWebViewURLActivity a) { return a.app; }
    /**
     * True only when initAllMembers found the special URL; it gates starting and stopping location
     * in onResume and onPause.
     */
    private boolean isConfigMode = false;
    private String currentUrl = "";
    public static String getCurrentUrl(LoadingWebViewURLActivity a) { return a.currentUrl; }
    public static void setCurrentUrl(LoadingWebViewURLActivity a, String v) { a.currentUrl = v; }
    private String didiUrl = "http://webapp.diditaxi.com.cn/";
    public static String getDidiParams(LoadingWebViewURLActivity a) { return a.buildDidiParams(); }

    @Override
    public int getContentViewId() {
        return R.layout.loading_webview_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("推送加载页"); // 统计页面
        MobclickAgent.onResume(this);
        if (isConfigMode) {
            app.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推送加载页");
        MobclickAgent.onPause(this);
        if (isConfigMode) {
            app.stopLocation();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        Log.v(TAG, "url----->" + url);
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        webView = (ProgressWebView) findViewById(R.id.progressWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // 启用数据库
        WebSettings webSet = webView.getSettings();
        webSet.setDatabaseEnabled(true);
        // The app-private "database" directory is used as the geolocation database path.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        webSet.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        webSet.setGeolocationDatabasePath(dir);
        webSet.setDomStorageEnabled(true);

        app = (TCApplication) getApplication();
        currentUrl = url;
        // 嵌套了滴滴打车
        if (currentUrl.contains(didiUrl) || currentUrl.equals(didiUrl)) {
            Log.v(TAG, "配置参数....................");
            // 滴滴URL
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            currentUrl = currentUrl + buildDidiParams();
            isConfigMode = true;
            app.setUserProfile(new WebViewLocationCallback(this, null));
        } else {
            webView.loadUrl(currentUrl);
        }

        titleView = (TextView) findViewById(R.id.name_text);
        backButton = (ImageButton) findViewById(R.id.back_bt);
        backButton.setOnClickListener(new FinishClickListener(this));

    }

    /**
     * Builds a query string with a channel value, map type "baidu", the application's latitude and
     * longitude, the current time in milliseconds and the device line number. It needs
     * telephonyManager set, which only the config branch of initAllMembers does.
     */
    private String buildDidiParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("?channel=").append("DIDI_CHANNEL_ID");
        sb.append("&maptype=").append("baidu");
        sb.append("&fromlat=").append(app.getLatitude());
        sb.append("&fromlng=").append(app.getLongitude());
        sb.append("&scheduletime=").append(System.currentTimeMillis());
        sb.append("&phone=").append(telephonyManager.getLine1Number());
        Log.v(TAG, "didiparams---->" + sb.toString());
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the web view's history; only when there is none does the
        // activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
