/*
 * Lazily builds a PageTracker, EntryData and DataCollector on the first call that brings a
 * context, then routes lifecycle, page and event calls into them and hands persistence work to
 * TaskExecutor. PageTracker reads the static sessionId and dataList whenever it closes a page.
 * With manualPageTracking true, onResume and onPause time pages by activity class name; with it
 * false, onPageStart and onPageEnd do. A crash ends the latest started page, clears the tracker's
 * buffered pages and calls TaskExecutor.flushAll.
 */
package com.jalnovia.statisticsservice.console;

import android.content.Context;

import com.jalnovia.statisticsservice.a.CrashHandler;
import com.jalnovia.statisticsservice.crash.CrashListener;
import com.jalnovia.statisticsservice.c.Logger;
import com.jalnovia.statisticsservice.dto.EntryData;
import com.jalnovia.statisticsservice.dto.Group;

import java.util.List;
import java.util.Map;

import unnamed.PersistEventsTask;
import unnamed.PersistWritingTask;
import unnamed.ConfigResponseTask;

public final class AgentCore implements CrashListener {

	public static String sessionId = "";
	public static List dataList;
	public static Group dataGroup = new Group();

	/**
	 * Set by initAgent so the tracker, the collector and the configuration request are created
	 * only once per core.
	 */
	private boolean initialized = false; // whether the Agent is initialized
	private Context appContext = null;
														
	private PageTracker pageTracker;
	private CrashHandler crashHandler;
	private EntryData entryData;
	private DataCollector dataCollector;
	private boolean active;
	
	public AgentCore() {
		crashHandler = new CrashHandler();
		// Registers this core as the crash handler's listener.
		crashHandler.setListener(this);	
		this.active = false;
	}

	/**
	 * Only the first call builds anything. PageTracker keeps the caller's context, not the
	 * application one. The configuration task starts only after the collector it receives exists.
	 */
	private void initAgent(Context context) {
		if (!initialized) {
			this.appContext = context.getApplicationContext();
			entryData = new EntryData();
			pageTracker = new PageTracker(context);

			dataCollector = new DataCollector(context);
			dataCollector.setPageTracker(pageTracker);
			new ConfigResponseTask(dataCollector).execute();

			initialized = true;

		}

	}

	@Override
	public void onAppCrash() {

		// Before initialisation pageTracker is null, so the exception is logged and nothing is
		// flushed.
		try {
			pageTracker.endLongestPage();
			pageTracker.pages.clear();

			TaskExecutor.flushAll();
		} catch (Exception e) {
			Logger.logError("Console", "Exception in onAppCrash", e);
		}

	}

	/**
	 * 在当前应用用户界面可见时调用
	 */
	public void onResume(Context context) {

		if (context == null) {
			Logger.error("Console",
					"unexpected null context in onResume");
			return;
		}

		if (!initialized) {
			initAgent(context);
		}

		// Manual tracking keys pages by the activity's class name, so onPause must get a context
		// of the same class to close the page.
		if (AgentConfig.manualPageTracking) {
			String name = context.getClass().getName();
			pageTracker.startPage(name);
		}

	}
	/**
	 * 添加数据
	 *
	 */
	public void addData(Context context, String username, String badgenumber, Map map) {

		// Any exception, including one from a null context during lazy initialisation, is logged
		// and dropped.
		try {

			if (!initialized) {
				initAgent(context);
			}
			//添加数据入口
            dataGroup.add(entryData.addData(context,username,badgenumber,map));
			//提交数据
			TaskExecutor.submit(new PersistEventsTask(dataCollector));
			
			Logger.debug("addData2", dataGroup.size()+"");

		} catch (Exception e) {

			Logger.logError("Console", "", e);
		}
	}

	/**
	 * 页面开始
	 * 
	 * @param pageName
	 *            - the name of activity
	 */
	public void onPageStart(String pageName) {

		// 未在onResume/onPause中按Activity跟踪时，才在此记录页面
		if (!AgentConfig.manualPageTracking) {
			try {
				// Before initialisation pageTracker is null; the exception is only printed.
				pageTracker.startPage(pageName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Runs in both tracking modes. PageTracker stamps the current id into each page it closes,
		// so the id comes from the most recent start, not necessarily from that page's start.
		sessionId = DeviceUtils.generateId(15);

	}


	public void addEventData(String pageName, String eventName, Map map) {

		onPageStart(pageName);

		try {
			// Built lazily because this path does not require initAgent to have run.
			if (entryData == null) {
				entryData = new EntryData();
			}
			// Replaces the shared list. PageTracker attaches it to every page closed afterwards,
			// until another event replaces it.
			dataList = entryData.addData(eventName, map);

		} catch (Exception e) {

			Logger.logError("Console", "", e);
		}
	}


	/**
	 * Null until initialisation.
	 */
	public DataCollector getDataCollector() {
		return dataCollector;
	}

	/**
	 * 当前应用界面不可见时调用
	 */
	public void onPause(Context context) {

		if (context == null) {
			Logger.error("Console",
					"unexpected null context in onPause");
			return;
		}

		if (!initialized) {
			initAgent(context);
		}

		if (AgentConfig.manualPageTracking) {
			String name = context.getClass().getName();
			pageTracker.endPage(name);
		}

		try {

			// Queued on every pause, whatever the tracking mode.
			TaskExecutor.execute(new PersistWritingTask(dataCollector));

		} catch (Exception e) {
			Logger.logError("Console",
					"Exception occurred in Aiclick.onRause(). ", e);
		}
	}

	/**
	 * 页面结束
	 * 
	 * @param pageName
	 *            - the name of page
	 */
	public void onPageEnd(String pageName) {

		// 未在onResume/onPause中按Activity跟踪时，才在此记录页面
		if (!AgentConfig.manualPageTracking) {
			try {
				pageTracker.endPage(pageName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 初始化配置信息
	 */
	public void init2(Context context) {	
		
		if (context == null) {
			Logger.error("Console",
					"unexpected null context in init()");
			return;
		}
		if (!initialized) {
			initAgent(context);
		}

	}
}
