/*
 * The strategy reply from the server, with both values kept as strings and left unparsed here.
 */
package com.jalnovia.statisticsservice.dto;

/**
 * 服务器下发的上报策略：configCode 0按天、1同步、3定时，configTime为定时间隔（毫秒）
 */
public class config {
	private String configCode;
	private String configTime;

	public String getConfigCode() {
		return configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	public String getConfigTime() {
		return configTime;
	}

	public void setConfigTime(String configTime) {
		this.configTime = configTime;
	}

	@Override
	public String toString() {
		// Both values are printed as they are, showing null for a field that was never set.
		return "config [configCode=" + configCode + ", configTime=" + configTime + "]";
	}
}
