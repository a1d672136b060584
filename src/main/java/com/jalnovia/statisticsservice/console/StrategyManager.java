/*
 * Stores the upload strategy and timing interval held in AgentConfig in the private preferences
 * file "jalnovia_config", and copies them back on load. The save methods write whatever
 * AgentConfig holds at that moment, so AgentConfig must be updated before they are called.
 */
package com.jalnovia.statisticsservice.console;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnovia.statisticsservice.dto.StrategyTypeID;

/**
 * 保存和读取服务器下发的上报策略（jalnovia_config）
 */
public final class StrategyManager {

	public void saveStrategy(Context context) {
		prefs(context).edit().putString("strategy", AgentConfig.strategyType.name()).commit();
	}

	public void saveTimingStrategy(Context context) {
		prefs(context).edit().putString("strategy", AgentConfig.strategyType.name())
				.putLong("uploadInterval", AgentConfig.uploadIntervalMs).commit();
	}

	/**
	 * 读出保存的策略和定时间隔到AgentConfig，没有保存过则不变
	 */
	public void load(Context context) {
		SharedPreferences sp = prefs(context);
		String strategy = sp.getString("strategy", null);
		if (strategy != null) {
			// valueOf throws IllegalArgumentException when the stored name matches no
			// StrategyTypeID constant.
			AgentConfig.strategyType = StrategyTypeID.valueOf(strategy);
		}
		AgentConfig.uploadIntervalMs = sp.getLong("uploadInterval", AgentConfig.uploadIntervalMs);
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("jalnovia_config", Context.MODE_PRIVATE);
	}
}
