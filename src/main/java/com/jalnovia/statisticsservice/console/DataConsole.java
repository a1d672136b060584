/*
 * Builds one-element request lists from in-memory events (AgentCore.dataGroup) and ended pages
 * (pageTracker.pages). Stored data moves to the server in two steps: flush queues persistence
 * tasks on TaskExecutor, and upload later reads SharedPreferences on that executor and sends from
 * the main looper. Between start and stop, a main-looper timer runs flush and then upload every
 * AgentConfig.uploadIntervalMs. setPageTracker must come before any page-based call.
 */
package com.jalnovia.statisticsservice.console;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.jalnovia.statisticsservice.b.RequestInfo;
import com.jalnovia.statisticsservice.c.Logger;
import com.jalnovia.statisticsservice.dto.Group;
import com.jalnovia.statisticsservice.dto.StrategyTypeID;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigResponseTask;
import unnamed.ConsoleStartTask;
import unnamed.ConsoleStopTask;
import unnamed.PersistEventsTask;
import unnamed.PersistWritingTask;
import unnamed.SendDeviceInfoTask;
import unnamed.SendEventsTask;
import unnamed.SendSessionTask;

/**
 * 统计数据的控制台：保存事件和页面数据，按策略（AgentConfig.strategyType）上报到服务器。
 * 报文为{"head":{"action":…},"body":{"data":…}}，post到AgentConfig.appKey（setRequestURL设置的地址）。
 */
public class DataConsole {
	private final Context context;
	private PageTracker pageTracker;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 定时上报：保存并上报，再按间隔排下一次 */
	private final Runnable timingUpload = new Runnable() {
		@Override
		public void run() {
			flush();
			upload();
			// The runnable reposts itself after each run, so one start gives an endless chain
			// until stop removes the pending post; a second start without stop adds a second
			// chain.
			handler.postDelayed(this, AgentConfig.uploadIntervalMs);
		}
	};

	public DataConsole(Context context) {
		// Only the application context is kept, so an Activity passed in is not held.
		this.context = context.getApplicationContext();
	}

	public void setPageTracker(PageTracker pageTracker) {
		this.pageTracker = pageTracker;
	}

	public static Context getContext(DataConsole console) {
		return console.context;
	}

	/**
	 * 已结束、尚未保存的页面
	 */
	public static Group getWritingBuffer(DataConsole console) {
		return console.pageTracker.pages;
	}

	/**
	 * 请求上报策略的报文
	 */
	public static List getConfigRequestList() {
		return request("obtainStatisticsConfig", new HashMap());
	}

	/**
	 * 内存中事件（AgentCore.dataGroup）的上报报文
	 */
	public static List getDeviceInfoList() {
		return request("uploadStatisticsData", data(AgentCore.dataGroup.items, new ArrayList()));
	}

	/**
	 * 内存中页面的上报报文
	 */
	public static List getSessionList(DataConsole console) {
		return request("uploadStatisticsData", data(new ArrayList(), getWritingBuffer(console).items));
	}

	/**
	 * 取策略失败：按同步上报处理
	 */
	public static void handleConfigFailure(DataConsole console) {
		AgentConfig.strategyType = StrategyTypeID.DEFAULT;
		console.refreshTiming();
	}

	/**
	 * 立即上报内存中的事件和页面
	 */
	public void refreshSending() {
		if (!AgentConfig.sendEnabled) {
			return;
		}
		// Each send task starts only when its buffer holds data. pageTracker is null-checked here,
		// while getWritingBuffer reads it directly.
		if (AgentCore.dataGroup.size() > 0) {
			new SendDeviceInfoTask(this).execute();
		}
		if (pageTracker != null && pageTracker.pages.size() > 0) {
			new SendSessionTask(this).execute();
		}
	}

	/**
	 * 重新开始定时上报
	 */
	public void refreshTiming() {
		// Both tasks go to TaskExecutor in this order, stop first, so the restart is queued after
		// the stop.
		TaskExecutor.execute(new ConsoleStopTask(this));
		TaskExecutor.execute(new ConsoleStartTask(this));
	}

	public static void start(final DataConsole console) {
		// The first tick comes one interval after start, not immediately.
		console.handler.postDelayed(console.timingUpload, AgentConfig.uploadIntervalMs);
	}

	public static void stop(DataConsole console) {
		console.handler.removeCallbacks(console.timingUpload);
	}

	/**
	 * 把内存中的事件和页面保存到SharedPreferences
	 */
	public void flush() {
		TaskExecutor.execute(new PersistEventsTask(this));
		TaskExecutor.execute(new PersistWritingTask(this));
	}

	/**
	 * 上报已保存的事件（jalnovia_config）和页面（asiawriting），读出后即删除
	 */
	public void upload() {
		if (!AgentConfig.sendEnabled) {
			return;
		}
		final DataConsole console = this;
		TaskExecutor.execute(new ConsoleTask() {
			@Override
			public void run() {
				List events = readStored("jalnovia_config");
				List pages = readStored("asiawriting");
				// Reading also deletes the stored entries, and nothing is sent when both lists
				// come back empty.
				if (!events.isEmpty() || !pages.isEmpty()) {
					final List list = request("uploadStatisticsData", data(events, pages));
					// This code runs on the executor's thread; SendEventsTask is created and
					// executed back on the main looper.
					handler.post(new Runnable() {
						@Override
						public void run() {
							new SendEventsTask(console, list).execute();
						}
					});
				}
			}
		});
	}

	private List readStored(String name) {
		SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// The count is stored under key, and the entries under 0..count-1 as Base64
		// Java-serialized objects. Missing entries are skipped, and unreadable ones are logged and
		// still removed. For example, count 3 with entry 1 missing yields at most two objects and
		// leaves the count at 0.
		int count = sp.getInt("key", 0);
		List list = new ArrayList();
		SharedPreferences.Editor editor = sp.edit();
		for (int i = 0; i < count; i++) {
			String stored = sp.getString(i + "", null);
			if (stored == null) {
				continue;
			}
			try {
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
				list.add(in.readObject());
				in.close();
			} catch (Exception e) {
				Logger.logError("DataConsole", "read stored data", e);
			}
			editor.remove(i + "");
		}
		// commit writes synchronously, so the removals and the reset count land in one write.
		editor.putInt("key", 0).commit();
		return list;
	}

	private static Map data(List events, List pages) {
		Map data = new HashMap();
		// The lists are copied, so the map holds a snapshot of live lists such as
		// AgentCore.dataGroup.items.
		data.put("events", new ArrayList(events));
		data.put("pages", new ArrayList(pages));
		return data;
	}

	private static List request(String action, Object data) {
		Map head = new HashMap();
		head.put("action", action);
		Map body = new HashMap();
		body.put("data", data);
		Map message = new HashMap();
		message.put("head", head);
		message.put("body", body);
		List list = new ArrayList();
		// One RequestInfo whose field holds the JSON; the action tells config requests apart from
		// data uploads.
		list.add(new RequestInfo(new Gson().toJson(message)));
		return list;
	}
}
