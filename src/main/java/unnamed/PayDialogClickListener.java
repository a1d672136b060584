/*
 * Dialog button listener that calls PayTask.a with the owning PayTaskRunnable's payTask and
 * ordersSecondary; which button was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayTask;

class PayDialogClickListener implements DialogInterface.OnClickListener {
    final PayTaskRunnable owner;

    PayDialogClickListener(PayTaskRunnable payTaskRunnable) {
        owner = payTaskRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayTask.a(owner.payTask, owner.ordersSecondary);
    }
}
