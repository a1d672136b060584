/*
 * Cancel button of the leave dialog built by ExitHandler; it does nothing, so the form stays open.
 */
package unnamed;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final ExitHandler handler;

	ExitCancelListener(ExitHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
