/*
 * Button callback for the cancel-payment confirmation: only the dialog interface passed in is
 * dismissed, so the pay page keeps running unchanged.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "取消" of the cancel-payment dialog: closes the dialog and stays on the pay page.
 */
class CancelPayNegativeListener implements DialogInterface.OnClickListener {

	final CancelPayClickListener listener;

	CancelPayNegativeListener(CancelPayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
