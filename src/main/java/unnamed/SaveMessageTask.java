/*
 * Runnable that stores one received push message in the local oarecord store. run builds a
 * MessageItem stamped with the current time. It takes the alert text and the extra field from the
 * JPush bundle and the user and community ids from AppUtils, then saves the item through a new
 * RecordLoader.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.jalnovia.skycover.activity.JPushReceiver;

public class SaveMessageTask implements Runnable {

    final JPushReceiver receiver;
    final Context context;
    final Bundle bundle;

    public SaveMessageTask(final JPushReceiver receiver, final Context context, final Bundle bundle) {
	this.receiver = receiver;
	this.context = context;
	this.bundle = bundle;
    }

    @Override
    public void run() {
	RecordLoader loader = new RecordLoader(this.context, "oarecord");
	MessageItem item = new MessageItem();
	item.setDate(System.currentTimeMillis());
	item.setContent(bundle.getString(JPushInterface.EXTRA_ALERT));
	item.setMessageType(bundle.getString(JPushInterface.EXTRA_EXTRA));
	item.setCellid(AppUtils.getChoseCommunityId(this.context));
	item.setUserid(AppUtils.getUserIdOrEmpty(this.context));
	AppLog.logDebug("MessageData", item.toString());
	loader.save(item);
    }
}
