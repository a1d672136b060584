package com.jalnovia.statisticsservice.dto;

import java.io.Serializable;

/**
 * 一次点击事件的公共信息（设备、版本、小区、时间）
 */
public class ClickBaseData implements Serializable {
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

	public String getOperId() {
		return operId;
	}

	public void setOperId(String operId) {
		this.operId = operId;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public String getOperTime() {
		return operTime;
	}

	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getCellId() {
		return cellId;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSysModel() {
		return sysModel;
	}

	public void setSysModel(String sysModel) {
		this.sysModel = sysModel;
	}
}
