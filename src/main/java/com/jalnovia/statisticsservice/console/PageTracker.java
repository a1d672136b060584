/*
 * Times pages. startPage records a start time in milliseconds for each name. endPage removes that
 * time and turns the elapsed interval, plus device and user details, into a SenPageData appended
 * to the public pages group. Reads and writes of start times lock the map, and additions lock the
 * group. Names are keys, so an end without a matching start only logs. AgentCore drives the
 * tracker from lifecycle or explicit page calls and clears pages after a crash.
 */
package com.jalnovia.statisticsservice.console;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalnovia.statisticsservice.c.Logger;
import com.jalnovia.statisticsservice.dto.Group;
import com.jalnovia.statisticsservice.dto.PageClickEntry;
import com.jalnovia.statisticsservice.dto.PageData;
import com.jalnovia.statisticsservice.dto.SenPageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 页面跟踪管理类
 */
public final class PageTracker {

    /**
     * 各页面的开始时间
     */
    private Map activityStartTimes = new HashMap();

    private Context context;
    /**
     * Public so AgentCore can clear it after a crash; additions here lock on the group itself.
     */
    public Group pages = new Group();

    public PageTracker(Context context) {
        this.context = context;
    }

    /**
     * Debug dump of every tracked name and its start time, each joined with semicolons.
     */
    private void logActivityTimes() {

        String longs = "";
        String strs = "";

        synchronized (activityStartTimes) {
            for (Map.Entry<String, Long> e : (Set<Map.Entry<String, Long>>) activityStartTimes
                    .entrySet()) {
                longs += e.getValue() + ";";
                strs += e.getKey() + ";";
            }
        }

        Logger.debug("mapvalue", longs);
        Logger.debug("mapkey", strs);
    }

    /*
    * 打印数据（测试用）
    * */
    private void printPages() {
        for (SenPageData p : (Iterable<SenPageData>) pages) {
            System.out.println(p.toString());
        }

    }

    /**
     * 终止活动页面
     */
    public final void endLongestPage() {

        // Picks the entry with the largest start time, which is the most recently started page.
        // For example, {A=1000, B=5000} ends B, and an empty map ends nothing.
        String oldest = null;
        // 查看map中是否有值
        synchronized (activityStartTimes) {
            long old = 0;

            for (Map.Entry<String, Long> e : (Set<Map.Entry<String, Long>>) activityStartTimes
                    .entrySet()) {
                if (e.getValue() > old) {
                    old = e.getValue();
                    oldest = e.getKey();
                }
            }
        }

        if (oldest != null) {
            endPage(oldest);
        }
    }

    /**
     * 开始页面时间
     */
    public final void startPage(String name) {

        if (!TextUtils.isEmpty(name)) {
            synchronized (activityStartTimes) {
                // A repeated start for the same name overwrites the earlier time, so a single end
                // closes it.
                activityStartTimes.put(name, System.currentTimeMillis());
                Logger.debug("Activities", "setActivityNameorTime>>>>>>>>>>>>"+name);
            }
        }

    }

    /**
     * 结束页面时间
     */
    public final void endPage(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        Long start;
        synchronized (activityStartTimes) {
            // Removal lets each start be ended at most once; a second end for the same name finds
            // null and only logs.
            start = (Long) activityStartTimes.remove(name);
        }

        if (start == null) {
            Logger.error("AiclickAgent", String.format(
                    "please call 'onPageStart(%s)' before onPageEnd", name));
        } else {
            // Example: a start of 1000 and a current time of 4500 give a stopTime of '3500'.
            // leaveTime reads the clock again, so it can be slightly later than start plus
            // duration.
            long duration = System.currentTimeMillis() - start;

            PageData page = new PageData();
            page.setTel(DeviceUtils.getTelNo(context));
            page.setAppVersion(DeviceUtils.getAppVersionName(context));
            page.setCellId(DeviceUtils.getCommunityId(context));
            page.setIp(DeviceUtils.getIpAddress2(context));
            page.setImei(DeviceUtils.getImei(context));
            page.setType(Build.VERSION.RELEASE);
            page.setSysModel(Build.MODEL);
            page.setEnterTime(start + "");
            page.setPageName(name);
            // The id is AgentCore's current one, set by the most recent start of any page.
            page.setPageId(AgentCore.sessionId);
            page.setLeaveTime(System.currentTimeMillis() + "");
            page.setStopTime(duration + "");


            SenPageData d = new SenPageData();
            d.setSubData(page);
            List subList;

            // The same list instance is shared by every page closed while it is set. Otherwise, a
            // new list holding one empty PageClickEntry is attached.
            if (AgentCore.dataList != null) {
                subList = AgentCore.dataList;

            } else {
                subList = new ArrayList<>();
                subList.add(new PageClickEntry());
            }

            d.setSubList(subList);

            synchronized (pages) {
                pages.add(d);
            }


        }
    }
}
