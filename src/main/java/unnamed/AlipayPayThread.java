/*
 * Runs the payment SDK's blocking PayTask.pay call on its own thread and posts the raw result
 * string back to the activity's handler as a Message with what set to 1.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

public class AlipayPayThread extends Thread {

    final PropertyFeeDetailActivity activity;
    final String orderInfo;

    public AlipayPayThread(PropertyFeeDetailActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void run() {
        PayTask payTask = new PayTask(activity);
        String s = payTask.pay(orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = s;
        activity.handler.sendMessage(message);
    }
}
