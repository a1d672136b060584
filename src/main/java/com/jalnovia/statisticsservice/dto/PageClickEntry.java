/*
 * Stores one parameter of an event or page as five strings and is serializable together with its
 * record. Every field starts as an empty string, so a getter returns null only after a setter was
 * given null. The class keeps the type and value as text and converts nothing.
 */
package com.jalnovia.statisticsservice.dto;

import java.io.Serializable;

/**
 * 事件或页面的一个参数（key/value）
 */
public class PageClickEntry implements Serializable {
	private static final long serialVersionUID = 1L;
	private String actionId = "";
	private String paramId = "";
	private String paramName = "";
	private String paramType = "";
	private String paramValue = "";

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
