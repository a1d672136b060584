/*
 * Confirm button of the leave dialog built by ExitHandler; it finishes the rental form activity
 * that the handler holds.
 */
package unnamed;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ExitHandler handler;

	ExitConfirmListener(ExitHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
