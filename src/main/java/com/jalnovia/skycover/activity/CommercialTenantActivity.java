/*
 * Shows a merchant web page in a full-screen ProgressWebView and links it to native features.
 * loadLoginPage builds the page URL from the user id and version info, enables JavaScript and DOM
 * storage, and installs a JsCallWebViewClient. It exposes a CommercialTenantHolder to page script
 * under the name "audioObject" and then loads the page. A PhotoPicker with a
 * CommercialBitmapCallback is created afterwards, and onActivityResult sends picker results to it
 * by request code. The back key moves through web history before leaving the screen.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.jalnovia.skycover.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.CommercialBitmapCallback;
import unnamed.CommercialTenantHolder;
import unnamed.ImageParams;
import unnamed.JsCallWebViewClient;
import unnamed.PhotoPicker;

@SuppressLint("SetJavaScriptEnabled") 
public class CommercialTenantActivity extends Activity {
  
	private ProgressWebView webView;
	private PhotoPicker photoPicker;
	/**
	 * Null until setFileCallback is called; other classes read and write it only through the
	 * static accessors.
	 */
	private ImageParams fileCallback;
	
	private Handler handler = new Handler();
	private MediaPlayer mediaPlayer = new MediaPlayer();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		webView = new ProgressWebView(this);

		setContentView(webView);
		
		loadLoginPage(); 
	}

	private void loadLoginPage() {
		// The query string carries the user id and, as custom_app_id, the version info from
		// AppUtils.
		String url = "http://203.0.113.10:8087/ZDW_MOBILE/merchant/merchant!login.htm?user_id=" +
					  AppUtils.getUserIdOrEmpty(this) + "&custom_app_id=" + AppUtils.getVersionInfo(this);
		
		AppLog.logInfo("CommercialTenantActivity", "url=" + url);
		
		// Both settings are applied before loadUrl, so the page's script and storage work from the
		// first load.
		webView.getSettings().setJavaScriptEnabled(true);  
		webView.getSettings().setDomStorageEnabled(true);  
		 
		webView.setWebViewClient(new JsCallWebViewClient(this));
		
		// Page script reaches the holder by the name "audioObject", so renaming it breaks the
		// page's calls.
		webView.addJavascriptInterface(new CommercialTenantHolder(this), "audioObject");
        
        webView.loadUrl(url);
        
        // The picker is ready before any activity result can arrive, because results are delivered
        // only after onCreate has returned.
        photoPicker = new PhotoPicker(this);
        photoPicker.setBitmapCallback(new CommercialBitmapCallback(this));
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart("商户服务");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPageEnd("商户服务");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled or failed results are ignored. Request 1 loads the selected image, request 2
		// crops with a null Uri, and request 3 crops the Uri returned in the result intent.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				photoPicker.loadSelectedImage();
				break;
				
			case 2:
				photoPicker.cropImage(null);
				break;
				
			case 3:
				Uri photoUri = data.getData();
				
				photoPicker.cropImage(photoUri);
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		
		// While the web view has history, back goes one page back and consumes the key; otherwise
		// the default handling runs, which normally closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键 时的操作
			webView.goBack();   //后退
	       
	        ret = true;
	    } else {
	    	ret = super.onKeyDown(keyCode, event);
	    }
		
		return ret;
	}
	
	public static ImageParams getFileCallback(CommercialTenantActivity activity) {
		return activity.fileCallback;
	}
	
	public static ImageParams setFileCallback(CommercialTenantActivity activity, ImageParams fileCallback) {
		activity.fileCallback = fileCallback;
		return fileCallback;
	}
	
	public static ProgressWebView getWebView(CommercialTenantActivity activity) {
		return activity.webView;
	}
	
	public static PhotoPicker getPhotoPicker(CommercialTenantActivity activity) {
		return activity.photoPicker;
	}
	
}
