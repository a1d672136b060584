/*
 * Receives the chat SDK's global events for HXSDKHelper and reacts to two kinds. For a new
 * ordinary message, it sets a shared-preferences flag and calls the helper's unread listener when
 * ChatActivity is not the top activity, and it asks the helper's notifier to announce the message
 * when the helper's activities list is empty. For a new command message, it reads the action,
 * registers a CmdMessageReceiver and broadcasts a toast intent whose text is a resource string
 * followed by that action. All of this goes through the helper's appContext, activities and
 * unreadListener fields.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.easemob.chat.R;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;

class HXEventListener implements EMEventListener {
	final HXSDKHelper helper;


	HXEventListener(HXSDKHelper helper) {
		super();
		this.helper = helper;
	}


	@Override
	public void onEvent(EMNotifierEvent event) {
		EMMessage message = null;
		switch (event.getEvent()) {
			case EventNewMessage: //普通消息
			    message = (EMMessage) event.getData();
			    EMLog.d("DemoHXSDKHelper", "receive the event : " + event.getEvent() + "," +
                        "id : " + message.getMsgId());
			    // The top activity's name is compared with ChatActivity's fully qualified class
			    // name, so any other top activity triggers the flag and the listener call.
			    if (!EasyUtils.getTopActivityName(helper.appContext).equals(ChatActivity.class.getName())) {
			    	SharedPreferences sp =helper.appContext.getSharedPreferences("notifaction_massge", 0);
					// commit writes synchronously and returns a success flag, which is ignored
					// here.
					sp.edit().putBoolean("isHXMessage", true).commit();
			    	if (helper.unreadListener != null) {
			    		helper.unreadListener.onUnreadMessage();
			    	}
			    }
			    // The notifier is chosen only by the activities list being empty, independently of
			    // the preference flag above.
			    if(helper.activities.size() <= 0){
			    	HXSDKHelper.getInstance().getNotifier().onNewMessage(message);
			    }
			    break;
			case EventNewCMDMessage:
			    //获取消息body
			    message = (EMMessage)event.getData();
			    EMLog.d("DemoHXSDKHelper", "receive the event : " + event.getEvent() + "," + "id : " + message.getMsgId());
			    EMLog.d("DemoHXSDKHelper", "收到透传消息");

			    // The body must be a CmdMessageBody, or this cast throws ClassCastException.
			    String action = ((CmdMessageBody)message.getBody()).action;
			    EMLog.d("DemoHXSDKHelper", String.format("透传消息：action:%s,message:%s", action,message.toString()));

				String msg = helper.appContext.getString(R.string.receive_the_passthrough);
				IntentFilter cmdFilter = new IntentFilter("easemob.demo.cmd.toast");
				// The receiver is registered before the broadcast is sent, so it can receive this
				// same intent.
				helper.appContext.registerReceiver(new CmdMessageReceiver(this), cmdFilter);
				Intent broadcastIntent = new Intent("easemob.demo.cmd.toast");
				broadcastIntent.putExtra("cmd_value", msg+action);
				// A null permission lets any registered receiver that matches the action receive
				// the broadcast.
				helper.appContext.sendBroadcast(broadcastIntent, null);
			    break;
			default:
			    break;
		}
		
		
	}
}
