/*
 * Stateless static helper. Each call builds and shows a new AlertDialog and returns without
 * waiting for an answer; the button listeners receive the user's choice.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows the pay page's question dialog for PayTaskRunnable: a title, a message and up to two
 * buttons. The call passes each button's text followed by its listener; a button whose listener
 * is null is left out. The dialog is built on the calling thread, so call it on the UI thread.
 */
public class PayExecutor {
	public static void execute(Activity activity, String title, String message,
			String positiveText, DialogInterface.OnClickListener positiveListener,
			String negativeText, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		// A button's text is ignored when its listener is null, so a label alone never adds a
		// button.
		if (positiveListener != null) {
			builder.setPositiveButton(positiveText, positiveListener);
		}
		if (negativeListener != null) {
			builder.setNegativeButton(negativeText, negativeListener);
		}
		// Not cancelable, so back presses and outside touches do not close it; with both listeners
		// null it has no button at all.
		builder.setCancelable(false);
		builder.show();
	}
}
