/*
 * Main-thread handler for update-check results. Messages 0 and 3 open UpdateDialogActivity with
 * the static versionData as the VersionData extra. Message 1 shows a connection error toast and 2
 * shows the updateback toast; both then sleep one second on this handler's thread.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.jalnovia.update.UpdateDialogActivity;

final class UpdateHandler extends Handler {
	
	UpdateHandler(Looper looper) {
		super(looper);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent intent;
		switch (msg.what) {
		case 0:
		case 3:
			intent = new Intent();
			// UpdateChecker.context must be set, so these messages are valid only after init.
			intent.setClass(UpdateChecker.context, UpdateDialogActivity.class);
			// versionData is read when the message is handled, not when it was sent, so a newer
			// check can change what the dialog receives.
			intent.putExtra("VersionData", UpdateChecker.versionData);
			UpdateChecker.context.startActivity(intent);
			break;
		case 1: // 出错
			Toast.makeText(UpdateChecker.context, "与服务连接异常，请检查网络状态", Toast.LENGTH_SHORT).show();
			// sleep一秒钟
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			Toast.makeText(UpdateChecker.context, R.string.updateback, Toast.LENGTH_SHORT).show();
			// sleep一秒钟
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
}
