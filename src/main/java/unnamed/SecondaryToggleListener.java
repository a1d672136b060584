/*
 * The same pause/resume toggle as the primary label's listener, but bound to the secondary label.
 * The held label is the secondary one, and the task's primaryLabel is updated alongside it, so
 * both views show the same state. Resuming is refused with a toast once AppUtils.isBelowMaxRetry()
 * is false.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class SecondaryToggleListener implements View.OnClickListener {
	final DownloadTask task;
	final TextView label;

	SecondaryToggleListener(DownloadTask task, TextView label) {
		this.task = task;
		this.label = label;
	}

	@Override
	public void onClick(final View v) {
		if(task.primaryLabel!=null){
			task.primaryLabel.getText().toString();
		}
		if (task.downloading) {//点击正在连接中时的操作
			//请求停止下载
			task.downloading = false;
			// Range threads wait on the downloader's store until resume calls notifyAll, so a
			// paused download keeps its connections open.
			task.downloader.pause();
			AppUtils.retryCount--;
			if (task.primaryLabel != null) {
				task.primaryLabel.setText("继续");
			}
			if(label != null){
				label.setText("继续");
			}
			
		} else {//点击继续时的操作
			
			if (AppUtils.isBelowMaxRetry()) {
				task.downloading = true;
				AppUtils.retryCount++;
				// Waking the range threads lets each one write the chunk it was holding and
				// continue.
				task.downloader.resume();
                if (task.primaryLabel != null) {
                	task.primaryLabel.setText("连接中...");
                }
                if(label != null){
                	label.setText("连接中...");
                }
			} else {
				Toast.makeText(task.context, "已经达到最大下载数！", Toast.LENGTH_LONG).show();
			}
			
		}
	}
}
