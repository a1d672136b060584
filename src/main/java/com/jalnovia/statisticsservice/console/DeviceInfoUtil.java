/*
 * Static pass-through to DeviceUtils: each method returns the DeviceUtils result unchanged under
 * another name, e.g. getCellId returns getCommunityId and getIpAddress returns getIpAddress2.
 */
package com.jalnovia.statisticsservice.console;

import android.content.Context;

/**
 * 事件数据用到的设备信息，取自DeviceUtils
 */
public final class DeviceInfoUtil {

	public static String generateId(int length) {
		return DeviceUtils.generateId(length);
	}

	public static String getPhoneNumber(Context context) {
		return DeviceUtils.getTelNo(context);
	}

	public static String getAppVersion(Context context) {
		return DeviceUtils.getAppVersionName(context);
	}

	public static String getCellId(Context context) {
		return DeviceUtils.getCommunityId(context);
	}

	public static String getIpAddress(Context context) {
		return DeviceUtils.getIpAddress2(context);
	}

	public static String getImei(Context context) {
		return DeviceUtils.getImei(context);
	}
}
