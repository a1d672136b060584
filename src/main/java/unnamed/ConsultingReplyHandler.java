/*
 * Handler that acts only on message 1, a new reply. It shows a long toast, logs whether the app
 * records a new consulting message, reloads the first page of consulting data, and sets the
 * refreshing flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.jalnovia.skycover.activity.ConsultingActivity;

public class ConsultingReplyHandler extends Handler {
    final ConsultingActivity activity;

    public ConsultingReplyHandler(ConsultingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(this.activity, "收到新回复", Toast.LENGTH_LONG).show();
            Log.v("ConsultingActivity", "是否--------------》" + AppUtils.isConsultingNewMessage(this.activity));
            this.activity.launchRequest(RequestFactory.consultingRequest("", "1"));
            ConsultingActivity.setRefreshing(this.activity, true);
        }
    }
}
