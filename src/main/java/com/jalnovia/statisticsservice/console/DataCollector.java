/*
 * Adds nothing to DataConsole; it only forwards the context.
 */
package com.jalnovia.statisticsservice.console;

import android.content.Context;

/**
 * AgentCore的数据控制台
 */
public class DataCollector extends DataConsole {

	public DataCollector(Context context) {
		super(context);
	}
}
