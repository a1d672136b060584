/*
 * Handles payment result messages that are posted back to the appointment detail screen. A message
 * with what equal to 1 carries the raw result string, and PaymentResult parses that string into a
 * status. All other message codes are ignored. On success the screen switches to its paid state
 * and a payment update request is launched. A pending or failed status only shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentResultHandler extends Handler {
    final IMAppointmentDetailsActivity activity;

    public PaymentResultHandler(IMAppointmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PaymentResult paymentResult = new PaymentResult((String) message
                        .obj);
                paymentResult.parse();
                String resultStatus = paymentResult.getResultStatus();
                // Status "9000" is treated as paid and "8000" as still being confirmed. Any other
                // value, including null, counts as failed.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    String orderId = "" + IMAppointmentDetailsActivity.getOrderId(activity);
                    // One timestamp in yyyy-MM-dd HH:mm:ss format, in the device's default time
                    // zone, is used for both time arguments of the update request.
                    String updateTime = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss").format(new Date());
                    // Disabling the button and labelling it as paid stops it from being pressed
                    // again on this screen.
                    IMAppointmentDetailsActivity.getPayButton(activity).setEnabled(false);
                    IMAppointmentDetailsActivity.getPayButton(activity).setText("已支付");
                    IMAppointmentDetailsActivity.getPayHint(activity).setVisibility(
                            View.GONE);
                    IMAppointmentDetailsActivity.getStatusView(activity).setText("已支付");
                    // The payer name, order id and user id come from the activity, with an empty
                    // user id when none is known. The activity itself is passed as the last
                    // argument.
                    activity.launchRequest(RequestFactory.createPaymentUpdateRequest(
                            IMAppointmentDetailsActivity.getPayerName(activity),
                            IMAppointmentDetailsActivity.getOrderId(activity),
                            updateTime, AppUtils.getUserIdOrEmpty(activity),
                            "", "", updateTime, "0", "", "2",
                            activity));
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
