/*
 * Coupon click listener. When no coupon list is loaded or the list is empty, it sets the
 * show-toast flag and posts message 2 to fetch coupons; otherwise it posts message 3 to open
 * coupon selection.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.ConfirmOrderActivity;

public class ConfirmOrderCouponClickListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;

    public ConfirmOrderCouponClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ConfirmOrderActivity.getCouponList(this.activity) == null || ConfirmOrderActivity.getCouponList(this.activity).size() == 0) {
            ConfirmOrderActivity.setShowCouponToast(this.activity, true);
            this.activity.messageHandler.sendEmptyMessage(2);
            return;
        }
        this.activity.messageHandler.sendEmptyMessage(3);
    }
}
