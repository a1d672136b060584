/*
 * Dialog button listener that starts installing the UnionPay payment plugin through UPPayAssistEx,
 * using the second activity passed in as the context.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;
import com.unionpay.UPPayAssistEx;

public class UpPayInstallListener implements DialogInterface.OnClickListener {

    final MyGoodsOrderDetailActivity orderDetailActivity;
    final Activity activity;

    public UpPayInstallListener(MyGoodsOrderDetailActivity activity1, Activity activity2) {
        orderDetailActivity = activity1;
        activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is not checked, so every button wired to this listener starts the
        // install.
        UPPayAssistEx.installUPPayPlugin(activity);
    }

}
