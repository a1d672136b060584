/*
 * DataConsole stores the whole Gson-built JSON message in this public, mutable field.
 */
package com.jalnovia.statisticsservice.b;

/**
 * HttpPoster任务列表的第一个元素：strategyType为要post的报文（JSON）
 */
public class RequestInfo {
	public String strategyType;

	public RequestInfo(String strategyType) {
		this.strategyType = strategyType;
	}
}
