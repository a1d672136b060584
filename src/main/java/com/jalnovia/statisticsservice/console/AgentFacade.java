/*
 * Static entry point that forwards app calls to a single AgentCore, created when the class loads,
 * and writes settings straight into AgentConfig or the logger. Page and event calls are filtered
 * first: empty page names and null event maps are only logged. init is optional for onResume,
 * onPause and addData, because those initialise the core themselves.
 */
package com.jalnovia.statisticsservice.console;

import android.content.Context;
import android.text.TextUtils;

import com.jalnovia.statisticsservice.c.Logger;

import java.util.Map;

public abstract class AgentFacade {

	private static final AgentCore agent = new AgentCore();

	public static AgentCore getAgent() {
		return agent;
	}


	public static void onResume(Context context) {
		agent.onResume(context);
	}

	public static void addData(Context context, String username, String badgenumber, Map map){
		agent.addData(context,username,badgenumber,map);
	}

	public static void onPageStart(String pageName) {
		if (! TextUtils.isEmpty(pageName)) {
			agent.onPageStart(pageName);
		} else {
			Logger.verbose("AIclickAgent", "pageName is null or empty");
		}
	}

	public static void addEventData(String pageName, String eventName, Map map){
		// Only a null map is rejected; page and event names are passed on unchecked.
		if(!(map!=null)){
			Logger.debug("AIclickAgent", "input map is null");
		} else {
			agent.addEventData(pageName, eventName,map);
		}
	}

	/**
	 * Read on every lifecycle and page call, so a change applies immediately.
	 */
	public static void setManualPageTracking(boolean manualPageTracking) {
		AgentConfig.manualPageTracking = manualPageTracking;
	}
	
	public static void onPause(Context context) {
		agent.onPause(context);
	}

	public static void onPageEnd(String pageName) {
		if (! TextUtils.isEmpty(pageName)) {
			agent.onPageEnd(pageName);
		} else {
			Logger.verbose("AIclickAgent", "pageName is null or empty");
		}

	}

	/**
	 * 开关日志输出
	 */
	public static void setDebug(boolean isOpen) {
		Logger.enabled = isOpen;
	}


	public static void init(Context context) {
		agent.init2(context);
	}
	public static void setAppKey(String appKey) {
		AgentConfig.appKey = appKey;
	}

	public static void setSendEnabled(boolean send) {
		AgentConfig.sendEnabled = send;
	}
}
