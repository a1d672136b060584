package com.jalnovia.statisticsservice.dto;

/**
 * 上报策略：服务器配置返回的configCode对应的类型
 */
public enum StrategyTypeID {
	/** 同步上报（configCode 1） */
	DEFAULT,
	/** 按天汇总，一天只报一次（configCode 0） */
	SAMEDAY,
	/** 定时汇总上报（configCode 3） */
	TIMING,
	/** 服务器未给出策略 */
	ISNULL
}
