/*
 * Fallback error task from EMLoginCallback for unlisted codes: dismisses the progress dialog and
 * toasts a failure text followed by the SDK message.
 */
package unnamed;

import android.widget.Toast;

class LoginFailedTask implements Runnable {
	final EMLoginCallback callback;
	final String message;

	LoginFailedTask(EMLoginCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}
	@Override
	public void run() {
		callback.progressDialog.dismiss();
		Toast.makeText(callback.context, "登录失败！"+message, Toast.LENGTH_SHORT)
				.show();
	}
}
