/*
 * Shows a phone number in a titleless dialog sized to 85% of the screen width and, when the call
 * button is tapped, places the call straight away through an ACTION_CALL intent. The views are
 * bound in onCreate, so setPhoneText only works once the dialog has been created. When type is 0
 * the number is shown behind the "电话：" label, and call() strips that label again before it builds
 * the tel: URI.
 */
package com.jalnovia.skycover.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnovia.skycover.R;

/**
 * CallPhoneDialog.java
 * 描述:自定义拨打电话对话框
 */
public class CallPhoneDialog extends Dialog {

	private Context mContext;
	private TextView dialog_call_phone_phonenumber;
	private TextView dialog_call_phone_call;
	private TextView dialog_call_phone_cancel;
	private String temp = "电话：";
	/**
	 * 0 means the number is shown with the label in front; any other value shows the number alone.
	 */
	private int type;

	public CallPhoneDialog(Context context, int type) {
		super(context);
		mContext = context;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_call_phone);
		initView(getWindow().getDecorView());
		// 宽度为屏幕宽度的85%，高度适应内容
		int width=0;
        Display display = getWindow().getWindowManager() .getDefaultDisplay();
        // For example, a display 1080 pixels wide gives a dialog 918 pixels wide.
        width = (int) (display.getWidth() * 0.85);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));//背景透明
        
        getWindow().setWindowAnimations(2131623972);//动画效果
	}

	private void initView(View layout) {
		dialog_call_phone_phonenumber = (TextView) layout
				.findViewById(R.id.dialog_call_phone_phonenumber);
		dialog_call_phone_call = (TextView) layout
				.findViewById(R.id.dialog_call_phone_call);
		dialog_call_phone_cancel = (TextView) layout
				.findViewById(R.id.dialog_call_phone_cancel);
		//拨打电话按钮监听
		dialog_call_phone_call.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				call();
				if (isShowing()) {
					dismiss();
				}
			}
			
		});
		
		dialog_call_phone_cancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
			
		});
	}
	/**
	 * 打电话
	 */
	final void call() {
		String phoneText = ((TextView) findViewById(R.id.dialog_call_phone_phonenumber))
				.getText().toString().trim();
		// For example, with type 0 the text "电话：123" becomes "123", so the intent data is
		// "tel:123".
		if(type==0){
			phoneText = phoneText.replaceAll(temp,"").trim();
		}
		if (phoneText != null && !"".equals(phoneText)) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + phoneText));
			mContext.startActivity(intent);
		}
	}
    
	/**
	 * 设置拨打电话号码
	 */
	public void setPhoneText(String phoneText) {
		// Null or empty input leaves the current text unchanged.
		if (phoneText != null && !"".equals(phoneText)) {
			if(type==0){
				dialog_call_phone_phonenumber.setText(temp+phoneText);
			}else{
				dialog_call_phone_phonenumber.setText(phoneText);
			}
		}
}
}
