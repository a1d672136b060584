/*
 * Click handler on the primary label that toggles a DownloadTask between running and paused.
 * Pausing clears downloading, pauses the downloader, lowers AppUtils.retryCount and shows the
 * resume text on both labels. Resuming is allowed only while AppUtils.isBelowMaxRetry() holds, and
 * it reverses each of those steps, so the count follows the number of active downloads.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class PrimaryToggleListener implements View.OnClickListener {
	final DownloadTask task;
	final TextView label;

	PrimaryToggleListener(DownloadTask task, TextView label) {
		this.task = task;
		this.label = label;
	}

	@Override
	public void onClick(final View v) {
		if(label!=null){
			label.getText().toString();
		}
		if (task.downloading) {//点击正在连接中时的操作
			//请求停止下载
			task.downloading = false;
			// Range threads keep running until their next received chunk, then wait before writing
			// it.
			task.downloader.pause();
			AppUtils.retryCount--;
			if (label != null) {
				label.setText("继续");
			}
			if(task.secondaryLabel != null){
				task.secondaryLabel.setText("继续");
			}
			
		} else {//点击继续时的操作
			
			// At the limit the task stays paused and only a toast is shown.
			if (AppUtils.isBelowMaxRetry()) {
				task.downloading = true;
				AppUtils.retryCount++;
				task.downloader.resume();
                if (label != null) {
                	label.setText("连接中...");
                }
                if(task.secondaryLabel != null){
                	task.secondaryLabel.setText("连接中...");
                }
			} else {
				Toast.makeText(task.context, "已经达到最大下载数！", Toast.LENGTH_LONG).show();
			}
			
		}
	}
}
