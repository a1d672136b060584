/*
 * Posted by EMLoginCallback for error code -1004: dismisses the login progress dialog and shows a
 * short timeout toast.
 */
package unnamed;

import android.widget.Toast;

class ConnectTimeoutTask implements Runnable {
	final EMLoginCallback callback;

	ConnectTimeoutTask(EMLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.progressDialog.dismiss();
		Toast.makeText(callback.context, "连接服务器超时！", Toast.LENGTH_SHORT)
				.show();
	}
}
