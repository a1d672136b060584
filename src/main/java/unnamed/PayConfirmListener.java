/*
 * Dialog click handler that, for any button, passes its owner's payTask and ordersPrimary to
 * PayTask.a.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayTask;

class PayConfirmListener implements DialogInterface.OnClickListener {
	final PayTaskRunnable owner;

	PayConfirmListener(PayTaskRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PayTask.a(owner.payTask, owner.ordersPrimary);
	}
}
