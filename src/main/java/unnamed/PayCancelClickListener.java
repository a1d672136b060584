/*
 * Handles the cancel button of a payment dialog: it cancels the dialog held by PayDialogHolder,
 * stores a new SessionManager result and then finishes the parent activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5PayActivity;

class PayCancelClickListener implements android.content.DialogInterface.OnClickListener {

    final PayDialogHolder holder;

    PayCancelClickListener(PayDialogHolder paydialogholder) {
        holder = paydialogholder;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        holder.dialog.cancel();
		H5PayActivity.a(holder.parent.activity, false);
		SessionManager.setResult(SessionManager.createResult());
		// Finishing comes last, so the result is already set when the activity closes.
		holder.parent.activity.finish();
    }
}
