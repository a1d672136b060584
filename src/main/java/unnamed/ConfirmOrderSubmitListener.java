/*
 * Submit click listener for the order confirmation screen. While the street view still shows the
 * no-address placeholder, it shows a toast asking for an address. Otherwise it sends a submit
 * request and logs a click event, but only when the activity reports the invoice details as valid.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.ConfirmOrderActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderSubmitListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;

    public ConfirmOrderSubmitListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("您当前暂无收货地址，请新建".equals(ConfirmOrderActivity.getStreetView(this.activity).getText().toString())) {
            Toast.makeText(this.activity, "请先填写收货地址", Toast.LENGTH_SHORT).show();
        } else if (ConfirmOrderActivity.isInvoiceValid(this.activity)) {
            // The user id is converted to a string through a StringBuilder before the request is
            // built.
            this.activity.launchRequest(RequestFactory.submitOrderRequest(new StringBuilder().append(AppUtils.getUserId(this.activity)).toString()));
            Map<String, String> map = new HashMap<>();
            map.put("versionInfo", "skycover");
            AIClickAgent.onEvent(this.activity, "省钱-确认订单-提交订单", "2", map);
        }
    }
}
