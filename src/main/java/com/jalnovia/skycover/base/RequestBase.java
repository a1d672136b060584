package com.jalnovia.skycover.base;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener;

/**
 * 请求响应处理的接口
 */
public interface RequestBase extends RequestListener {

	//初始化成员的方法
	public void initAllMembers(Bundle savedInstanceState);
	
	// 请求成功处理(success后的处理 ，一般为重绘界面， 展示数据)
	public void onRequestSucess(Request request, Bundle resultData);
	
	// 请求出错处理
	public void onRequestError(int errorCode);
	
	//网络请求
	public void launchRequest(Request request);
	
}
