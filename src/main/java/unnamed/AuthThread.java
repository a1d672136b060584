/*
 * On its own thread, passes the AuthDialogListener's activity to H5AuthActivity.a; the listener is
 * fixed when the thread is built and read only when run starts.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * Runs H5AuthActivity.a with the dialog's activity on a new thread, as AuthLoginThread does for
 * AuthActivity.
 */
class AuthThread extends Thread {

	final AuthDialogListener dialogListener;

	AuthThread(AuthDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void run() {
		H5AuthActivity.a(dialogListener.activity);
	}
}
