package com.jalnovia.statisticsservice.console;

/**
 * 统计常量
 */
public final class Constants {
	/** 事件参数的参数编号 */
	public static final String PARAM_ID = "0";
}
