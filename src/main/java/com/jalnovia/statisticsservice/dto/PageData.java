/*
 * Records one page visit as strings: page id and name, enter and leave times, the stay time, and
 * the same device, version and cell fields as ClickBaseData. The class has only setters and
 * derives nothing, so stopTime is stored as given and is not computed from enterTime and
 * leaveTime.
 */
package com.jalnovia.statisticsservice.dto;

import java.io.Serializable;

/**
 * 一次页面访问：进入、离开时间和停留时长（毫秒）
 */
public class PageData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pageId;
	private String pageName;
	private String enterTime;
	private String leaveTime;
	/**
	 * The class does nothing to keep stopTime consistent with enterTime and leaveTime; a caller
	 * that sets all three must do that itself.
	 */
	private String stopTime;
	private String tel;
	private String appVersion;
	private String cellId;
	private String ip;
	private String imei;
	private String type;
	private String sysModel;

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public void setEnterTime(String enterTime) {
		this.enterTime = enterTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSysModel(String sysModel) {
		this.sysModel = sysModel;
	}
}
