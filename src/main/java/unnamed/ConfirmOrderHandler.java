/*
 * Handler on the order confirmation screen that acts on the message code. Code 1 builds and sends
 * the order request from the screen's fields, 2 clears the coupon list and requests it again, and
 * 3 opens coupon selection for a result. Other codes do nothing, and codes 2 and 3 are posted by
 * the coupon click listener.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.ConfirmOrderActivity;
import com.jalnovia.skycover.activity.SelectCouponActivity;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderHandler extends Handler {
    final ConfirmOrderActivity activity;

    public ConfirmOrderHandler(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The pay type stays "-1" unless the pay type view shows exactly the
                // cash-on-delivery label, which maps to "3".
                String payType = "-1";
                if ("货到付款".equals(ConfirmOrderActivity.getPayTypeView(this.activity).getText())) {
                    payType = "3";
                }
                String remark = ConfirmOrderActivity.getRemarkEdit(this.activity).getText().toString();
                // The user id is turned into a string by appending it to a StringBuilder before
                // the request is built.
                this.activity.launchRequest(RequestFactory.orderRequest(new StringBuilder().append(AppUtils.getUserId(this.activity)).toString(), ConfirmOrderActivity.getAddressId(this.activity), ConfirmOrderActivity.getRegionText(this.activity), ConfirmOrderActivity.getStreet(this.activity), ConfirmOrderActivity.getInvoiceTitle(this.activity), ConfirmOrderActivity.getCouponId(this.activity), String.valueOf(ConfirmOrderActivity.getInvoiceKind(this.activity)), String.valueOf(ConfirmOrderActivity.getInvoiceSwitchFlag(this.activity)), remark, payType, ConfirmOrderActivity.getInvoiceCode(this.activity)));
                return;
            case 2:
                // With the list cleared, a coupon click made while the fetch is still running sees
                // no list and posts message 2 again.
                ConfirmOrderActivity.setCouponList(this.activity, (List) null);
                this.activity.launchRequest(RequestFactory.couponListRequest(AppUtils.getUserId(this.activity), ConfirmOrderActivity.getAddressId(this.activity)));
                return;
            case 3:
                ConfirmOrderActivity.setShowCouponToast(this.activity, false);
                Intent it = new Intent(this.activity, SelectCouponActivity.class);
                // The list goes into the intent as a Serializable extra, so its runtime type must
                // be serializable.
                it.putExtra("CanUseCouponListDatas", (Serializable) ConfirmOrderActivity.getCouponList(this.activity));
                this.activity.startActivityForResult(it, this.activity.couponRequestCode);
                return;
            default:
                return;
        }
    }
}
