/*
 * Posts the config request list to the statistics server and applies the upload strategy it
 * returns. doInBackground returns the raw response. onPostExecute reads a JSON envelope: a head
 * carrying a result code, and a body whose data field holds the config. It then sets
 * AgentConfig.strategyType, records the code in the jalnovia_config preferences and saves the
 * strategy through ConfigStore. A nonzero result code or any exception goes to
 * DataConsole.handleConfigFailure. A null response, or one without head, changes nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalnovia.statisticsservice.console.AgentConfig;
import com.jalnovia.statisticsservice.console.DataConsole;
import com.jalnovia.statisticsservice.console.DeviceUtils;
import com.jalnovia.statisticsservice.dto.MsgHeadData;
import com.jalnovia.statisticsservice.dto.StrategyTypeID;
import com.jalnovia.statisticsservice.dto.config;
import com.jalnovia.statisticsservice.c.Logger;
import com.jalnovia.statisticsservice.net.BackgroundTask;
import com.jalnovia.statisticsservice.b.HttpPoster;
import com.jalnovia.statisticsservice.net.ServerType;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class ConfigResponseTask extends BackgroundTask {

	final DataConsole console;

	public ConfigResponseTask(DataConsole console) {
		this.console = console;
	}

	@Override
	public final void onPreExecute() {
	}

	@Override
	public final Object doInBackground() {
		return new HttpPoster(DataConsole.getConfigRequestList(), ServerType.ASIA_INFO, AgentConfig.appKey).execute();
	}

	@Override
	public final void onPostExecute(Object result) {
		// A null result skips everything, including the failure handler.
		if (result != null) {
			String response = (String) result;
			JSONObject json;
			try {
				json = new JSONObject(response);
				if (json.has("head")) {
					String head = json.getString("head");
					Gson responseHead = new Gson();
					int resultCode = responseHead.fromJson(head, MsgHeadData.class).getResultcode();
					// Only result code 0 is treated as success; any other code takes the failure
					// path.
					if (resultCode == 0) {
						String bodyData = json.getString("body");
						JSONObject jsonData = new JSONObject(bodyData);
						String data = jsonData.getString("data");
						Logger.debug("data:", data);
						// The same Gson instance parses both the head and the data payload.
						config versionInfo = responseHead.fromJson(data, config.class);
						if (versionInfo != null) {
							Logger.debug("config:", versionInfo.toString());
							// 获取SharedPreferences对象
							SharedPreferences sp = DataConsole.getContext(console).getSharedPreferences("jalnovia_config", Context.MODE_PRIVATE);
							// All preference writes below stay pending until the single commit at
							// the end of this block.
							Editor sped = sp.edit();
							// 默认为同步
							sped.putString("configCode", "1");
							// The known codes are "0", "1" and "3". Every branch overwrites the
							// default written just above.
							if ("0".equals(versionInfo.getConfigCode())) {// 低频按天汇总：如果一天上报过则不再上报，多天没有上报则需要上报
								AgentConfig.strategyType = StrategyTypeID.SAMEDAY;
								sped.putString("configCode", "0");
								ConfigStore.getInstance().saveStrategy(DataConsole.getContext(console));
								// If no request time was ever saved, the fixed default is used.
								// Sending and timing are refreshed only when that stored time is
								// not on the same day as now.
								long lastquesttime = sp.getLong("lastqeusttime", 1415083067061L);
								boolean timeisopen = DeviceUtils.isSameDay(lastquesttime, System.currentTimeMillis());
								if (!timeisopen) {
									console.refreshSending();
									console.refreshTiming();
								}
							} else if ("1".equals(versionInfo.getConfigCode())) {// 同步上报：保持原有上报方式
								AgentConfig.strategyType = StrategyTypeID.DEFAULT;
								sped.putString("configCode", "1");
								ConfigStore.getInstance().saveStrategy(DataConsole.getContext(console));
								// Unlike code "0", the default strategy refreshes sending and
								// timing unconditionally.
								console.refreshSending();
								console.refreshTiming();
							} else if ("3".equals(versionInfo.getConfigCode())) {// 流量日志定时汇总上报：定时上报方式
								AgentConfig.strategyType = StrategyTypeID.TIMING;
								sped.putString("configCode", "3");
								sped.putString("configTime", versionInfo.getConfigTime());
								// configTime must be a decimal number. If it is not,
								// Long.parseLong throws, and the catch below calls
								// handleConfigFailure. By then strategyType is already TIMING and
								// nothing has been committed.
								AgentConfig.uploadIntervalMs = Long.parseLong(versionInfo.getConfigTime());
								ConfigStore.getInstance().saveTimingStrategy(DataConsole.getContext(console));
							} else {
								// An unrecognised code stores the literal text "null" and saves no
								// strategy through ConfigStore.
								AgentConfig.strategyType = StrategyTypeID.ISNULL;
								sped.putString("configCode", "null");
							}
							// commit writes synchronously on the calling thread.
							sped.commit();
						}
					} else {
						DataConsole.handleConfigFailure(console);
					}
				}
			} catch (Exception e) {
				DataConsole.handleConfigFailure(console);
			}
		}
	}

}
