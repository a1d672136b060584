/*
 * Handles the tap that confirms an appointment: it launches a RequestFactory request only when the
 * order and customer ids are both present, and otherwise shows an error toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;

public class AppointmentConfirmClickListener implements View.OnClickListener {
    public AppointmentConfirmClickListener(IMAppointmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (IMAppointmentDetailsActivity.getOrderId(activity) != null && IMAppointmentDetailsActivity.getCustomerId(activity) != null) {
            activity.launchRequest(RequestFactory.createRequest("1", IMAppointmentDetailsActivity.getOrderId(activity),
                    IMAppointmentDetailsActivity.getCustomerId(activity), IMAppointmentDetailsActivity.getSessionId(activity), "1", "", "", "", ""));
        } else {
            Toast.makeText(activity, "数据错误！", Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the pay dialog closes whether or not the request was sent.
        IMAppointmentDetailsActivity.getPayDialog(activity).dismiss();
    }

    final IMAppointmentDetailsActivity activity;
}
