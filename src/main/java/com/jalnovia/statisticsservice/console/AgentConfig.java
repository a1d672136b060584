/*
 * Process-wide mutable settings held in static fields. AgentFacade's setters write them, AgentCore
 * reads manualPageTracking and the broadcast receiver logs uploadIntervalMs.
 */
package com.jalnovia.statisticsservice.console;

import com.jalnovia.statisticsservice.dto.StrategyTypeID;

/**
 * 初始化配置信息类
 */
public final class AgentConfig {

    public static String appKey = "";

    public static StrategyTypeID strategyType = StrategyTypeID.DEFAULT;

    public static boolean enabled = true;
    public static boolean sendEnabled = true;
    public static boolean manualPageTracking = false;
    /**
     * One minute, in milliseconds.
     */
    public static Long uploadIntervalMs = (long) (60 * 1000);
    public static boolean collectEnabled = true;


}
