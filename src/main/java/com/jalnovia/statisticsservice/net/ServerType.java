/*
 * An enum with a single constant that also serves as an HttpCallback.
 */
package com.jalnovia.statisticsservice.net;

import com.jalnovia.statisticsservice.b.HttpCallback;

/**
 * 统计数据上报的服务器
 */
public enum ServerType implements HttpCallback {
	ASIA_INFO
}
