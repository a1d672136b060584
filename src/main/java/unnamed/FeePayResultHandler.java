/*
 * Handles a payment result for the property fee screen on the handler's thread. Only message what
 * 1 is handled: obj is the raw result string, which PaymentResult parses into a status code. On
 * success the handler disables the pay button, sends modifyPropertyFeeState through launchRequest
 * and closes the screen. Any other code only shows a toast and leaves the button as it was.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeePayResultHandler extends Handler {

    final PropertyFeeDetailActivity activity;

    public FeePayResultHandler(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Any message whose what is not 1 is ignored.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // message.obj must be a String, or the cast throws.
                PaymentResult result1 = new PaymentResult(
                        (String) message.obj);
                result1.getResult();
                String s = result1.getResultStatus();
                if (TextUtils.equals(s, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT)
                            .show();
                    String amount = "" + PropertyFeeDetailActivity.getTotalFee(activity);

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    format.format(date);
                    // The button is disabled and relabeled before the request, so it cannot start
                    // a second payment while the screen closes.
                    PropertyFeeDetailActivity.getPayButton(activity).setEnabled(false);
                    PropertyFeeDetailActivity.getPayButton(activity).setText("已支付");
                    // Passes the order id, total fee, user id, chosen community, house id and the
                    // state "0", all read from the activity before finish() runs.
                    activity.launchRequest(RequestFactory.modifyPropertyFeeState(
                            PropertyFeeDetailActivity.getContext(activity),
                            PropertyFeeDetailActivity.getOrderId(activity),
                            PropertyFeeDetailActivity.getTotalFee(activity),
                            AppUtils.getUserIdOrEmpty(PropertyFeeDetailActivity.getContext(activity)),
                            AppUtils.getChoseCommunityId(PropertyFeeDetailActivity.getContext(activity)),
                            PropertyFeeDetailActivity.getHouseId(activity), "0"));
                    activity.finish();

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(s, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }

                }
                break;
        }
    }


}
