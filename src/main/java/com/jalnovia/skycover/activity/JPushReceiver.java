/*
 * Handles JPush broadcasts by branching on the intent action. Registration, rich-push callbacks
 * and connection changes are only logged. A custom message body is parsed as an integer type,
 * which selects a background role fetch, a stored flag, or a local broadcast. An arriving
 * notification sets an unread flag and saves its extras on a background thread, and an opened
 * notification passes its JSON extras to AppUtils.handlePushMessage.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.SaveMessageTask;
import unnamed.FetchUserRolesTask;

@SuppressLint("NewApi")
public class JPushReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Bundle mb = intent.getExtras();
		// Every action's extras are dumped through bundleToString before any branch reads them.
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息   EXTRA_TITLE: " + bundle.getString(JPushInterface.EXTRA_TITLE));
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息   EXTRA_MESSAGE: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息   EXTRA_EXTRA: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息   EXTRA_CONTENT_TYPE: " + bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE));
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息   EXTRA_MSG_ID : " + bundle.getString(JPushInterface.EXTRA_MSG_ID));
			// the custom message body carries a numeric message type
			int msgType;
			try {
				// A body that is absent or not a decimal integer becomes -1 and reaches the
				// default branch, which does nothing. For example, "14" selects the notice branch
				// and "abc" is ignored.
				msgType = Integer.parseInt(bundle.getString(JPushInterface.EXTRA_MESSAGE));
			} catch (NumberFormatException e) {
				msgType = -1;
			}
			switch (msgType) {
			case 15:
				Log.v("JPush", "15................");
				// Types 15 and 16 take the same path: startWorker runs FetchUserRolesTask on a new
				// thread, so onReceive returns without waiting for it.
				startWorker(context);
				break;
			case 16:
				Log.v("JPush", "16................");
				startWorker(context);
				break;
			case 14:
				Log.v("JPush", "14................");
				// 设置有新通知标志
				AppUtils.saveNoticeEnabled(context, true);
				// The notice flag is stored before the broadcast goes out, so a receiver of the
				// NOTICE action can already read it.
				Intent intentNotice = new Intent();
				intentNotice.setAction("com.jalnovia.skycover.NOTICE");
				context.sendBroadcast(intentNotice);
				break;
			case 12:
				Log.v("JPush", "12................");
				String extra=bundle.getString(JPushInterface.EXTRA_EXTRA);
				if(extra==null){
					break;
				}
				JSONObject jObj=null;
				String phase=null;
				try {
					jObj= new JSONObject(extra);
					// A missing extra, invalid JSON or a missing cellId key all leave phase null,
					// and this case then ends without saving anything.
					phase=jObj.getString("cellId");
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
				if (phase == null || "".equals(phase)) {
					break;
				} 
				AppUtils.saveMessageFlag(phase, context);
				// The flag is saved for any cell id, but the consulting-message broadcast is sent
				// only when the id equals the community currently chosen in AppUtils.
				if(phase.equals(AppUtils.getChoseCommunityId(context))){
					Intent intent1 = new Intent();  
			        intent1.setAction("com.jalnovia.skycover.CONSUTING_MESSAGE");  
			        context.sendBroadcast(intent1); 					
				}
				
				break;
			case 19:
				AppUtils.saveXqyzFlag(context, true);
				break;
			case 20:
				AppUtils.saveGiftboxRedpoint(context, true);
				break;
			default:
				break;
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			// After the ID is logged, the unread flag is set and mb, which holds the same extras
			// as bundle, is handed to SaveMessageTask on its own thread.
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			// 设置有未读消息标志
			AppUtils.saveNotifactionMessage(context, true);
			// 保存推送消息
			new Thread(new SaveMessageTask(this, context, mb)).start();
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			String extrasString = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.d("JPush", String.valueOf(extrasString));
			AppUtils.handlePushMessage(context, extrasString, true);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private void startWorker(Context context) {
		new Thread(new FetchUserRolesTask(this, context)).start();
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		// Writes one "\nkey:..., value:..." line per extra. The notification ID is read as an int
		// and the connection flag as a boolean; every other key goes through getString, which
		// yields null for non-string values.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				String str = bundle.getString(key);
				sb.append("\nkey:" + key + ", value:" + str);
			}
		}
		return sb.toString();
	}

}
