/*
 * Static front whose every method makes exactly one AgentFacade call with the same arguments;
 * several names differ from their targets, so the target decides what each call does.
 */
package com.jalnovia.statisticsservice.console;

import android.content.Context;

import java.util.Map;

/**
 * 统计代理入口（AIClickAgent转到这里），各调用交给AgentFacade
 */
public class StatisticsAgent {

	public static void init(Context context) {
		AgentFacade.init(context);
	}

	public static void onResume(Context context) {
		AgentFacade.onResume(context);
	}

	public static void onPause(Context context) {
		AgentFacade.onPause(context);
	}

	/**
	 * 自定义事件：eventId为事件名，tags为所在页面
	 */
	public static void onEvent(Context context, String eventId, String tags, Map value) {
		AgentFacade.addData(context, eventId, tags, value);
	}

	public static void onPageStart(String pageName) {
		AgentFacade.onPageStart(pageName);
	}

	/**
	 * 页面开始，并带上页面参数
	 */
	public static void onPageStart(String pageName, String pageTitle, Map info) {
		// Unlike the one-argument overload, this goes to AgentFacade.addEventData rather than
		// onPageStart.
		AgentFacade.addEventData(pageName, pageTitle, info);
	}

	public static void onPageEnd(String pageName) {
		AgentFacade.onPageEnd(pageName);
	}

	public static void setDebugMode(boolean value) {
		AgentFacade.setDebug(value);
	}

	/**
	 * true时按Activity在onResume/onPause中统计页面
	 */
	public static void openActivityDurationTrack(boolean value) {
		AgentFacade.setManualPageTracking(value);
	}

	/**
	 * 上报地址
	 */
	public static void setRequestURL(String url) {
		// The URL is passed on as AgentFacade's app key.
		AgentFacade.setAppKey(url);
	}

	public static void setCatchUncaughtExceptions(boolean value) {
		// The flag goes to AgentFacade.setSendEnabled.
		AgentFacade.setSendEnabled(value);
	}
}
