/*
 * Passes both logging calls unchanged to Logger, so the statistics code has one entry point for
 * its log output.
 */
package com.jalnovia.statisticsservice.log;

import com.jalnovia.statisticsservice.c.Logger;

/**
 * 统计模块的日志，输出交给Logger
 */
public final class LogUtil {

	public static void verbose(String tag, String msg) {
		Logger.verbose(tag, msg);
	}

	public static void logVerbose(String tag, String msg, Exception e) {
		Logger.logVerbose(tag, msg, e);
	}
}
