/*
 * Pairs the common data of one event with its parameter list. subList is a raw List, so any
 * element type is accepted, and both fields stay null until they are set.
 */
package com.jalnovia.statisticsservice.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 上报的一条事件：公共信息和参数列表
 */
public class SenEventData implements Serializable {
	private static final long serialVersionUID = 1L;
	private ClickBaseData subData;
	private List subList;

	public ClickBaseData getSubData() {
		return subData;
	}

	public void setSubData(ClickBaseData subData) {
		this.subData = subData;
	}

	public List getSubList() {
		return subList;
	}

	public void setSubList(List subList) {
		this.subList = subList;
	}
}
