/*
 * Result code and error message of a reply header as plain properties; resultcode is 0 until set.
 */
package com.jalnovia.statisticsservice.dto;

/**
 * 服务器返回报文的head部分
 */
public class MsgHeadData {
	private int resultcode;
	private String errormsg;

	public int getResultcode() {
		return resultcode;
	}

	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
}
