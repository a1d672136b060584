/*
 * Logs every broadcast it receives, and for the consulting-message action sends its handler an
 * empty message with code 1, provided a handler is present.
 */
package com.jalnovia.skycover.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

/**
 * 广播接收者
 *
 */
public class ConsultingReceive extends BroadcastReceiver {
	private Handler handler;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("ConsultingReceive", "收到消息推送广播................."+intent.getAction());
		if("com.jalnovia.skycover.CONSUTING_MESSAGE".equals(intent.getAction()) && handler != null){
			handler.sendEmptyMessage(1);
		}
	}
}
