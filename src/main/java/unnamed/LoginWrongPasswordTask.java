/*
 * Run for error -1005: dismisses the login dialog, calls AppUtils.startBackgroundTask with the
 * callback's context, then shows a short error toast.
 */
package unnamed;

import android.widget.Toast;

class LoginWrongPasswordTask implements Runnable {
	final EMLoginCallback callback;

	LoginWrongPasswordTask(EMLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.progressDialog.dismiss();
		AppUtils.startBackgroundTask(callback.context);
		Toast.makeText(callback.context, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
	}
}
