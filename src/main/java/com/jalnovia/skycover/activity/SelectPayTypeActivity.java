/*
 * Lets the user pick cash on delivery or online payment for an order and hands the choice back to
 * the calling activity. initAllMembers reads the resultCode, resultInfo and selPaytype extras:
 * code "0" makes both rows clickable, "5" allows only cash on delivery, and any other code
 * disables cash on delivery, shows the tip frame with resultInfo and logs an analytics event. The
 * check icon follows selPaytype. onClick writes the chosen label into the "Data" extra, sets
 * RESULT_OK, finishes and logs the change.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.LoadingType;

public class SelectPayTypeActivity extends RequestActivity{

	
	private Context context=this;
	private TextView titleText;
	private ImageView cashOnDeliveryCheckIcon;
	private ImageView onlinePayCheckIcon;
	private RelativeLayout cashOnDeliveryLayout;
	private RelativeLayout onlinePayLayout;
	private FrameLayout tipFrame;
	private TextView hintText;
	public int requestCode=110;
	/**
	 * The "0" default is overwritten in initAllMembers; getStringExtra gives null when the extra
	 * is missing, and null falls into the restricted last branch there.
	 */
	private String resultCode="0";
	private String resultInfo;
	/**
	 * Only the exact label "货到付款" marks cash on delivery as current; any other value, null
	 * included, checks online pay.
	 */
	private String selectedPayType; 
	
	@Override
	public int getContentViewId() {
		return R.layout.show_select_pay_type;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleText=(TextView)this.findViewById(R.id.title_text);
		((Button)this.findViewById(R.id.right_btn)).setVisibility(View.INVISIBLE);
		titleText.setText("选择付款方式");
		
		resultCode=this.getIntent().getStringExtra("resultCode");
		resultInfo=this.getIntent().getStringExtra("resultInfo");
		selectedPayType=this.getIntent().getStringExtra("selPaytype");
		
		tipFrame=(FrameLayout)this.findViewById(R.id.tip_frame);
		onlinePayLayout=(RelativeLayout)this.findViewById(R.id.online_pay_layout);
		cashOnDeliveryLayout=(RelativeLayout)this.findViewById(R.id.cash_on_delivery_layout);
		hintText=(TextView)this.findViewById(R.id.hint_text);
		// Any code other than "0" or "5", for example "3" or a missing extra, means cash on
		// delivery is refused; the server text is shown and sent with the event.
		if(!"0".equals(resultCode)&&!"5".equals(resultCode)){
			hintText.setText(resultInfo);
			HashMap<String,String>billingParams=new HashMap<String,String>();
			billingParams.put("货到付款提示", resultInfo);
			billingParams.put("versionInfo", "skycover");
			AIClickAgent.onEvent(SelectPayTypeActivity.this, "省钱-确认订单-更换支付方式", "2",billingParams);
		}
		// Code "5": online pay gets no click listener and is disabled and greyed, so only cash on
		// delivery can reach onClick.
		if("5".equals(resultCode)){
			cashOnDeliveryLayout.setOnClickListener(this);
			onlinePayLayout.setEnabled(false);
			onlinePayLayout.setBackgroundColor(getResources().getColor(R.color.gray_text));
			tipFrame.setVisibility(View.GONE);
		}else if("0".equals(resultCode)){
			cashOnDeliveryLayout.setOnClickListener(this);
			onlinePayLayout.setOnClickListener(this);
			tipFrame.setVisibility(View.GONE);
		}else{
			// This row never gets a click listener in this branch, and it is also disabled.
			cashOnDeliveryLayout.setEnabled(false);
			onlinePayLayout.setOnClickListener(this);
			tipFrame.setVisibility(View.VISIBLE);
		}
		cashOnDeliveryCheckIcon=(ImageView)this.findViewById(R.id.cash_on_delivery_check_icon);
		onlinePayCheckIcon=(ImageView)this.findViewById(R.id.online_pay_check_icon);
		
		// The check icons reflect the incoming choice only; clicking a row finishes the screen
		// rather than moving the icon.
		if("货到付款".equals(selectedPayType)){
			cashOnDeliveryCheckIcon.setVisibility(View.VISIBLE);
			onlinePayCheckIcon.setVisibility(View.INVISIBLE);
		}else{
			cashOnDeliveryCheckIcon.setVisibility(View.INVISIBLE);
			onlinePayCheckIcon.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		HashMap<String,String> params;
		switch(v.getId()){
		case R.id.cash_on_delivery_layout:
			Intent intent1=new Intent();
			// The caller reads the "Data" extra, which holds the same labels that selPaytype is
			// compared against.
			intent1.putExtra("Data","货到付款");
			setResult(RESULT_OK, intent1);
			finish();
			params = new HashMap<String,String>();
			params.put("更换后", "货到付款");
			params.put("货到付款提示", "货到付款");
			params.put("versionInfo", "skycover");
			AIClickAgent.onEvent(SelectPayTypeActivity.this, "省钱-确认订单-更换支付方式", "2",params);
			break;
		case R.id.online_pay_layout:
			Intent intent2=new Intent();
			intent2.putExtra("Data", "网上支付");
			setResult(RESULT_OK, intent2);
			finish();
			params = new HashMap<String,String>();
			params.put("更换后", "网上支付");
			params.put("货到付款提示", "网上支付");
			params.put("versionInfo", "skycover");
			AIClickAgent.onEvent(SelectPayTypeActivity.this, "省钱-确认订单-更换支付方式", "2",params);
			break;
		
		}
	}

	@Override
	public Request getInitialRequest() {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType type) {
		// Ignores the requested type and always shows the form-commit style indicator.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@SuppressLint("ShowToast")
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
	}
}
