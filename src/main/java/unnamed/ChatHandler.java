/*
 * Dispatches posted messages by their what code. Code 0 starts an activity through an implicit
 * intent that carries the order ID taken from msg.obj. Code 1 unpacks a ServiceItem and a service
 * name from the message's data bundle and hands them to ChatActivity.handleServiceItem. Any other
 * code is ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 跳转Handler
 *
 */
public class ChatHandler extends Handler {
    final ChatActivity activity;


    public ChatHandler(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            //跳转到详细页
            case 0:
                // msg.obj must be a String or null, or this cast throws ClassCastException.
                String orderId = (String) msg.obj;
                Intent intent = new Intent();
                // The action, data URI, MIME type and default category together select the target
                // activity; startActivity throws ActivityNotFoundException if none matches.
                intent.setAction("com.jalnovia.skycover.impplist");
                intent.setDataAndType(Uri.parse("pas:asdwd"),
                        "vnd.android.cursor.item/pas");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("orderId", orderId);
                activity.startActivity(intent);
                Log.v(ChatActivity.getTag(), "orderId----->"+ orderId);
                break;
            case 1:
                Bundle bundle = msg.getData();
                // The bundle must hold a non-null ServiceItem under this key, because
                // item.serviceItemName is read for the log below.
                ServiceItem item = (ServiceItem) bundle.get("bookServicesItem");

                String serviceName = bundle.getString("serviceName");
                Log.v(ChatActivity.getTag(), "item.serviceItemName-----》" + item.serviceItemName);
                ChatActivity.handleServiceItem(activity, 1,  item, serviceName);
                break;
            default:
                break;
        }
    }
}
