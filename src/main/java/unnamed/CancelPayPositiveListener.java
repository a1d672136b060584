/*
 * Button callback for the cancel-payment confirmation that dismisses the dialog and then finishes
 * the activity held by the shared CancelPayClickListener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "确定" of the cancel-payment dialog: closes the pay page, whose result stays "cancelled".
 */
class CancelPayPositiveListener implements DialogInterface.OnClickListener {

	final CancelPayClickListener listener;

	CancelPayPositiveListener(CancelPayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before finish() so it is not left attached to the closing
		// activity's window.
		dialog.dismiss();
		listener.activity.finish();
	}
}
