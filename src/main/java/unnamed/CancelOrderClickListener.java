/*
 * Handles the two buttons of the order-detail cancel dialog. The confirm button logs an analytics
 * event, sends a cancel-order request for the current order and closes the dialog. The back button
 * only closes the dialog.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;
import com.jalnovia.skycover.utils.view.MyDialog;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

public class CancelOrderClickListener implements MyDialog.LeaveMeetingDialogListener {

    final MyGoodsOrderDetailActivity orderDetailActivity;

    public CancelOrderClickListener(MyGoodsOrderDetailActivity activity) {
        orderDetailActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click from any other view id matches no case and does nothing, leaving the dialog
        // open.
        switch (view.getId()) {
            case R.id.deldialog:
                HashMap<String, String> quitEvents = new HashMap<String, String>();
                quitEvents.put("订单ID", MyGoodsOrderDetailActivity.getOrderNumber(orderDetailActivity));
                quitEvents.put("versionInfo", "skycover");
                AIClickAgent.onEvent(orderDetailActivity, "省钱-订单详情-取消订单", "2", quitEvents);
                // The request uses the user id read from the activity's context and the same order
                // number that was logged above.
                orderDetailActivity.launchRequest(RequestFactory.cancelOrder(
                        AppUtils.getUserId(MyGoodsOrderDetailActivity.getActivityContext(orderDetailActivity)),
                        MyGoodsOrderDetailActivity.getOrderNumber(orderDetailActivity)));
                // The dialog closes right after the request is launched, before any reply arrives.
                orderDetailActivity.deleteDialog.dismiss();
                break;
            case R.id.backdialog:
                orderDetailActivity.deleteDialog.dismiss();
                break;
        }
    }

}
