/*
 * The page counterpart of SenEventData: it pairs one PageData with its parameter list. subList is
 * a raw List, and both fields stay null until set.
 */
package com.jalnovia.statisticsservice.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 上报的一次页面访问：页面信息和参数列表
 */
public class SenPageData implements Serializable {
	private static final long serialVersionUID = 1L;
	private PageData subData;
	private List subList;

	public PageData getSubData() {
		return subData;
	}

	public void setSubData(PageData subData) {
		this.subData = subData;
	}

	public List getSubList() {
		return subList;
	}

	public void setSubList(List subList) {
		this.subList = subList;
	}
}
