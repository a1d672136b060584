/*
 * Renders an HTML payment page passed in the resultbody extra inside a ProgressWebView, and hands
 * a "Close" result back to the caller when the user leaves. The HTML is loaded against a fixed
 * gateway base URL so its relative links and form targets resolve there. Both the close image and
 * the back key set RESULT_OK with params set to "Close" and finish the activity.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.ProgressWebView;

import unnamed.ActivityWebViewClient;

public class ZhengZhouBankActivity extends Activity implements  View.OnClickListener{
	
	private ImageView closeButton;
	private ProgressWebView webView;
	private String resultBody;
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_zhengzhou_bank);
        
        if(getIntent().hasExtra("resultbody")){
        	resultBody = getIntent().getStringExtra("resultbody");
        }
        
        webView=(ProgressWebView) findViewById(R.id.zzbankview);
        // Settings are applied before loadDataWithBaseURL so the page's first load already uses
        // them.
        webView.getSettings().setJavaScriptEnabled (true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);             
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);            
        webView.setWebViewClient(new ActivityWebViewClient(ZhengZhouBankActivity.this));  
        // The base URL sets the page origin for relative references; the last argument, the
        // history URL, is passed the same HTML body.
        webView.loadDataWithBaseURL("https://netpay.zzbank.cn/service/payGate",resultBody, "text/html",  "utf-8", resultBody);
        
    	closeButton = (ImageView) findViewById(R.id.zzbank_close);
    	closeButton.setOnClickListener(this);
    }
    
    /**
     * The result is always the same "Close" value, whatever happened in the page, so the caller
     * cannot read the page outcome from it.
     */
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zzbank_close:	
			Intent data = new Intent();  
            data.putExtra( "params" ,"Close" );  
            ZhengZhouBankActivity.this.setResult (RESULT_OK, data);   
            //关闭Activity  
            ZhengZhouBankActivity.this.finish();			
			break;
		}		
	}

    // 返回键同样回传关闭结果并结束页面
    @Override  
    public void onBackPressed() {  
        // super.onBackPressed is not called, so the back key never steps back through WebView
        // history and always closes the page.
        Intent data = new Intent();  
        data.putExtra( "params" ,"Close" );  
        ZhengZhouBankActivity.this.setResult (RESULT_OK, data);   
        //关闭Activity  
        ZhengZhouBankActivity.this.finish();  
    } 
}
