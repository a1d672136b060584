/*
 * Run for error -1003: dismisses the login progress dialog and shows a short server-unreachable
 * toast.
 */
package unnamed;

import android.widget.Toast;

class ServerUnreachableTask implements Runnable {
	final EMLoginCallback callback;

	ServerUnreachableTask(EMLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.progressDialog.dismiss();
		Toast.makeText(callback.context, "无法连接到服务器！", Toast.LENGTH_SHORT)
				.show();
	}
}
