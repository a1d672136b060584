/*
 * Maps three broadcast actions to empty Handler messages with what codes 0, 1 and 2. The code that
 * owns the handler reacts to the code alone, without reading the intent.
 */
package com.jalnovia.skycover.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 把推送来的更新广播转成给界面Handler的消息：通知（NOTICE）为0，咨询回复（CONSUTING_MESSAGE）为1，
 * 用户角色变化（USERROLE）为2
 */
public class TimelyUpdateReceive extends BroadcastReceiver {

	private final Handler handler;

	public TimelyUpdateReceive(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is ignored, and calling equals on the literal also tolerates a null
		// action.
		if ("com.jalnovia.skycover.NOTICE".equals(action)) {
			handler.sendEmptyMessage(0);
		} else if ("com.jalnovia.skycover.CONSUTING_MESSAGE".equals(action)) {
			handler.sendEmptyMessage(1);
		} else if ("com.jalnovia.skycover.USERROLE".equals(action)) {
			handler.sendEmptyMessage(2);
		}
	}
}
