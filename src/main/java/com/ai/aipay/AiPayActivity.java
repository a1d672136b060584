/*
 * Shows a payment page in a WebView filled in at runtime, with a close button overlaid at the top
 * right. The "url" and "postData" intent extras are POSTed as a form body with the clientType
 * field appended. Other classes get to the WebView and to query parsing through the static
 * getWebView and getParams accessors.
 */
package com.ai.aipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CancelPayClickListener;
import unnamed.PayWebViewLongClickListener;
import unnamed.PayWebViewClient;

public class AiPayActivity extends Activity {

	/** 浏览网页的客户端对象 */
	private WebView webView;
	/**
	 * 请求地址
	 */
	private String url;
	/**
	 * 请求主串
	 */
	private String postData;

	public static WebView getWebView(AiPayActivity ctx) {
		return ctx.webView;
	}
	
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		ViewGroup.LayoutParams cancelParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout webViewPanent = new RelativeLayout(this);
		webViewPanent.setBackgroundColor(Color.WHITE);
		webViewPanent.addView(webView);
		initWebSettings();
		
		// The extra is embedded unchanged, without URL encoding, as the requestPacket form value.
		postData = getIntent().getStringExtra("postData");
		url = getIntent().getStringExtra("url");
		// A result of 0 (RESULT_CANCELED) stands until other code sets a different one.
		setResult(0);
		
		postData = "requestPacket=" + postData;
		postData += "&clientType=Android";
		
		getWindow().getDecorView().setBackgroundColor(android.R.color.transparent);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		RelativeLayout container = new RelativeLayout(this);
		container.setLayoutParams(cancelParams);
		ImageButton cancelButton = new ImageButton(this);
		cancelButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
		cancelButton.setBackground(null);
		cancelButton.setLayoutParams(params);
		cancelButton.setOnClickListener(new CancelPayClickListener(this));
		container.addView(cancelButton);
		webViewPanent.addView(container);
		this.setContentView(webViewPanent, cancelParams);			
		webView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
		webView.setBackgroundColor(android.R.color.transparent);
	}
	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Consumes ACTION_DOWN events outside the window so they do not reach the default handling.
	 */
	@Override					//点击窗口之外区域时消费该事件
	public boolean onTouchEvent(MotionEvent event) {
	    if (event.getAction() == MotionEvent.ACTION_DOWN) {
	        if (isTouchOutside(this, event)) {
	        	 return true;
	        }
	    }
	    return super.onTouchEvent(event);
	}
	
	private boolean isTouchOutside(final Activity activity, final MotionEvent event) {
	    final int x = (int) event.getX();
	    final int y = (int) event.getY();
	    final int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
	    final View decorView = activity.getWindow().getDecorView();
	    // Outside means beyond the decor view by more than the touch slop. For example, with slop
	    // 16 and width 1080, x=-20 counts as outside, while x=1090 does not.
	    return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
	            || (y > (decorView.getHeight() + slop));
	}
	
	/**
	 * 初始化webSettings
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebSettings() {
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// 设置支持javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.setOnLongClickListener(new PayWebViewLongClickListener(this));
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setWebViewClient(new PayWebViewClient(this));
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public static JSONObject getParams(AiPayActivity ctx, String url) {
		return ctx.parseParams(url);
	}


	/**
	 * Turns a query string into a JSON object, keyed by name, with the last duplicate winning. For
	 * "a?x=1&y=" it returns {"x":"1","y":""}. It returns null unless the url contains '&', '=' and
	 * '?'. Because of that guard, a single pair such as "a?x=1" returns null.
	 */
	private JSONObject parseParams(String url) {
		if (url == null || url.indexOf("&") <= -1 || url.indexOf("=") <= -1 || url.indexOf("?") <= -1) {
			return null;
		}
		url = url.substring(url.indexOf("?") + 1, url.length());
		JSONObject params = new JSONObject();
		if (url.indexOf("&") > -1) {
			String[] split = url.split("&");
			for (String string : split) {
				// split drops trailing empty pieces, so "y=" yields one element and gets an empty
				// value. "k=a=b" yields three elements, which also stores "".
				String[] itemString  = string.split("=");
				try {
					if (itemString.length == 2) {
						params.put(itemString[0], itemString[1]);
					} else {
						params.put(itemString[0], "");
					}
				} catch (JSONException e) {
					// Discards pairs already parsed and returns an empty object instead of null.
					return new JSONObject();
				}
			}
		} else {
			String[] itemString  = url.split("=");
			try {
				if (itemString.length == 2) {
					params.put(itemString[0], itemString[1]);
				} else {
					params.put(itemString[0], "");
				}
			} catch (JSONException e) {
				return new JSONObject();
			}
		}
		return params;
	}

}
