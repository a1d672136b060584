package com.jalnovia.skycover.base;

import android.view.View;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;

import unnamed.LoadingType;

/**
 * Activity 联网初始化
 */
public interface RequestBaseUi extends RequestBase{

	//获取Activity组件Id
	public int getContentViewId();
	
	//添加初始化界面
	public void initLoader();
	
	//获取一个初始化Request
	public Request getInitialRequest();
	
	//获取出错指示图标
	public View getErrorIndicatorLayout();
	
	//获取出错指示文字
	public TextView getErrorMsgTextView();
	
	//获取加载指示图标
	public View getLoadingIndicatorView();
	

	//是否显示加载指示
	public boolean needShowLoadingIndicator();
	
	//显示加载指示
	public void onLoadingIndicatorShow(LoadingType statusCode);
	
	//隐藏加载指示
	public void onLoadingIndicatorHide();
}

//onActivityCreated在Activity已经Craete时被调用
