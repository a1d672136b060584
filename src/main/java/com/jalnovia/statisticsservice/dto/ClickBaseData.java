/*
 * Collects the common fields of one click event as strings, set one at a time. The class has only
 * setters and stores each value as given, with no checks or conversion. Every field is null until
 * its setter is called.
 */
package com.jalnovia.statisticsservice.dto;

import java.io.Serializable;

/**
 * 一次点击事件的公共信息（设备、版本、小区、时间）
 */
public class ClickBaseData implements Serializable {
	/**
	 * Keeping this value fixed lets serialized records be read back after compatible class
	 * changes; it must change when the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	private String operId;
	private String operName;
	private String operTime;
	private String tel;
	private String appVersion;
	private String cellId;
	private String ip;
	private String imei;
	private String type;
	private String sysModel;

	public void setOperId(String operId) {
		this.operId = operId;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public void setOperTime(String operTime) {
		this.operTime = operTime;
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
