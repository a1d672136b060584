/*
 * Receives WeChat payment results: the launching intent, and any later one delivered to
 * onNewIntent, is passed to the SDK's handleIntent with this activity as the handler. onResp then
 * stores the error code of pay responses in the public static payErrCode, which stays readable
 * after the activity has finished.
 */
package com.jalnovia.skycover.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import com.jalnovia.skycover.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
    private IWXAPI wxApi;
    
    /**
     * Starts at 1 and is overwritten by each pay response; nothing here resets it between
     * payments.
     */
    public static int payErrCode = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpay_entry);
      //把当前Activity设为透明背景  
        getWindow().setBackgroundDrawable(new ColorDrawable(0));  
      //把Activity设为不显示，执行onCreate->onStart->onResume->onPause然后不显示  
        finish();  
        //注册API和上下文
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the latest one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode =----------------------------> " + resp.errCode);
		
		// Responses of other types are logged but leave payErrCode unchanged.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			  Log.v(TAG, "errCode---------->" + resp.errCode);
			payErrCode = resp.errCode;			    
		}
	}
	

}
