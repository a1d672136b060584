/*
 * Turns an event id or page id plus a parameter map into the statistics DTOs. It validates lengths
 * first: ids must be 1 to 128 bytes after trimming, keys likewise, values must be non-null, and
 * String values at most 256 bytes. For an event, it fills a ClickBaseData with time stamps, device
 * details and build information. Each map entry then becomes a PageClickEntry that carries the
 * page id as its parameter type. Exceptions are logged and turned into a null result.
 */
package com.jalnovia.statisticsservice.dto;

import android.content.Context;
import android.os.Build;

import com.jalnovia.statisticsservice.console.Constants;
import com.jalnovia.statisticsservice.console.DeviceInfoUtil;
import com.jalnovia.statisticsservice.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 封装数据 一是某个事件，二是页面的数据
 *
 */
public class EntryData {
    
    // 检查map是否为空
    // 如果不为空，那么map所有key不得超过128，值不得超过256
    @SuppressWarnings("rawtypes")
    private boolean isMapEmpty(Map map) {
        // Returns true only for a non-empty map whose entries all pass. A null or empty map
        // returns false.
        if (map != null && !map.isEmpty()) {
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // A non-String key throws ClassCastException here, which the calling addData
                // catches and reports as null.
                if (!isStringLength128((String) entry.getKey())) {// key

                    return false;
                }

                if (entry.getValue() == null) {
                    return false;
                }
                // Values that are not Strings are accepted without a length check and later stored
                // through toString().
                if (entry.getValue() instanceof String) {
                    if (!isStringLength256((String) entry.getValue().toString())) {
                        return false;
                    }
                }

            }
        } else {
            LogUtil.verbose("AIclickAgent", "map is null or empty in onEvent");
            return false;
        }
        return true;
    }
    
    private boolean isStringLength128(String eventId) {// 每个字符串的长度不超过128
        if (eventId != null) {
            // Length is counted in bytes of the platform charset, not characters. With UTF-8, 43
            // three-byte characters give 129 bytes and fail, while "  ab " trims to 2 bytes and
            // passes.
            int eventId_Length = eventId.trim().getBytes().length;
            if (eventId_Length > 0 && eventId_Length <= 128) {
                
            } else {
                LogUtil.verbose("AIclickAgent", "Event id is empty or too long in tracking Event");
                return false;
            }

            return true;
        }
        LogUtil.verbose("AIclickAgent", "Event id is empty or too long in tracking Event");
        
        return false;
    }
    
    private boolean isStringLength256(String eventId) {// 每个字符串的长度不超过256
        // A null string passes this check, but isMapEmpty rejects null values before calling it.
        boolean isEmpty = true;
        if (eventId != null) {
            int eventId_Length = eventId.trim().getBytes().length;
            if (eventId_Length > 256) {
                LogUtil.verbose("AIclickAgent", "Event label or value is empty or too long in tracking Event");
                isEmpty = false;
            }
        }

        return isEmpty;
    }
    
    /**
     * Returns null only when eventId is invalid or an exception occurs. A null, empty or invalid
     * map still yields an event with an empty parameter list.
     */
    @SuppressWarnings("rawtypes")
    public SenEventData addData(Context context, String eventId, String pageId, Map map) {
        try {
            if (!isStringLength128(eventId)) {
                return null;
            }
            
            SenEventData senEventData = new SenEventData();
            ClickBaseData baseData = new ClickBaseData();
            // Id and time come from two separate clock reads, so they can differ by a millisecond.
            // Two events created in the same millisecond share an id.
            baseData.setOperId("" + System.currentTimeMillis());// 以时间戳作为唯一id
            baseData.setOperName(eventId);
            baseData.setOperTime(System.currentTimeMillis() + "");
            baseData.setTel(DeviceInfoUtil.getPhoneNumber(context));
            baseData.setAppVersion(DeviceInfoUtil.getAppVersion(context));
            
            baseData.setCellId(DeviceInfoUtil.getCellId(context));
            baseData.setIp(DeviceInfoUtil.getIpAddress(context));
            baseData.setImei(DeviceInfoUtil.getImei(context));
            baseData.setType(android.os.Build.VERSION.RELEASE);
            baseData.setSysModel(android.os.Build.MODEL);
            
            List paramsList = new ArrayList();
            
            boolean isEmpty = isMapEmpty(map);
            if (isEmpty) {// 参数的key,value是字符串 key128，value256，加入到list中
                for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    PageClickEntry actionClickEntry = new PageClickEntry();
                    // Each parameter gets its own 12-length id from DeviceInfoUtil.generateId.
                    actionClickEntry.setActionId(DeviceInfoUtil.generateId(12));
                    actionClickEntry.setParamId(Constants.PARAM_ID);
                    actionClickEntry.setParamName((String) entry.getKey());
                    actionClickEntry.setParamType(pageId);
                    actionClickEntry.setParamValue(entry.getValue().toString());
                    paramsList.add(actionClickEntry);
                }
            }
            
            senEventData.setSubData(baseData);
            senEventData.setSubList(paramsList);
            
            return senEventData;
        } catch (Exception e) {
            LogUtil.logVerbose("AIclickAgent", "Exception occurred in AIclick.onEvent(). ", e);
        }
        return null;
    }
    
    /**
     * Unlike the event overload, this returns null for an invalid page id, for a null, empty or
     * invalid map, and on any exception. It returns a non-empty list otherwise.
     */
    @SuppressWarnings("rawtypes")
    public List addData(String pageId, Map param) {
        List paramsList = null;
        try {
            if (!isStringLength128(pageId)) {
                return null;
            }
            
            boolean isEmpty = isMapEmpty(param);
            if (isEmpty) {// 参数的key,value是字符串 key128，value256，加入到list中
                paramsList = new ArrayList();
                for (Iterator it = param.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    PageClickEntry actionClickEntry = new PageClickEntry();
                    actionClickEntry.setActionId(DeviceInfoUtil.generateId(12));
                    actionClickEntry.setParamId(Constants.PARAM_ID);
                    actionClickEntry.setParamName((String) entry.getKey());
                    actionClickEntry.setParamType(pageId);
                    actionClickEntry.setParamValue(entry.getValue().toString());
                    paramsList.add(actionClickEntry);
                }
            }
            
        } catch (Exception e) {
            LogUtil.logVerbose("AIclickAgent", "Exception occurred in AIclick.onEvent(). ", e);
            paramsList = null;
        }
        
        return paramsList;
    }
}
