/*
 * Runs an Alipay PayTask on a separate thread with the given order info. The returned result
 * string is posted to the activity's handler with what set to 1, so the result is handled on the
 * handler's thread and not on this one.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;

public class PayThread extends Thread {
    public PayThread(IMAppointmentDetailsActivity activity, String info) {
        this.activity = activity;
        orderInfo = info;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

    final IMAppointmentDetailsActivity activity;
    final String orderInfo;
}
