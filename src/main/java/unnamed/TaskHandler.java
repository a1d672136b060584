/*
 * Applies download messages to a DownloadTask on the thread whose Looper it was created on.
 * Message 0 sets the file length and the progress maxima. Message 1 updates the byte count, labels
 * and bars; when the count reaches the length, it starts the report thread, frees the task's slot
 * and renames the .jalnovia file for installing. Message 2 finishes the task through onFinished.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

class TaskHandler extends Handler {
	final DownloadTask task;

	TaskHandler(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			// 初始化
			task.fileLength = msg.getData().getInt("fileLen");
			if (task.primaryProgress != null) {
				task.primaryProgress.setMax(task.fileLength);
			}
			if (task.secondaryProgress != null) {
				task.secondaryProgress.setMax(task.fileLength);
			}
			break;
		case 1:
			// 下载过程
			task.doneBytes = msg.getData().getInt("done");
			// Percentages are written only while running, so a paused task keeps its resume text,
			// while the bars update in every case. For example, 512,000 of 2,048,000 bytes shows
			// "25%".
			if (task.downloading) {
				if(task.primaryLabel != null){
					task.primaryLabel.setText(new Long(task.doneBytes).longValue()*100l/new Long(task.fileLength).longValue()+"%");
				}
				if(task.secondaryLabel != null){
					task.secondaryLabel.setText(new Long(task.doneBytes).longValue()*100l/new Long(task.fileLength).longValue()+"%");
				}
			}
			if(task.primaryProgress!=null) {
				task.primaryProgress.setProgress(task.doneBytes);
			}
			if(task.secondaryProgress!=null) {
				task.secondaryProgress.setProgress(task.doneBytes);
			}
			
			// The check is exact equality, so completion runs only when the total hits fileLength
			// exactly.
			if (task.doneBytes==task.fileLength) {
				//上报服务器下载信息
				ReportDownloadThread thread = new ReportDownloadThread(task, task.context, task.type, task.appId);
				thread.start();
				AppUtils.entryMap.remove(task.url);
				// Repeats onFinished's map removal and count decrement, but without notifying the
				// status or completion handlers.
				AppUtils.retryCount--;
				//改名，去掉.asiainfo后缀
				File rawFile = new File(Environment.getExternalStorageDirectory()+AppUtils.storageDir+"/"+task.fileName+".jalnovia");
				
				if (rawFile.exists()) {
					File destFile = new File(Environment.getExternalStorageDirectory()+AppUtils.storageDir+"/"+task.fileName);
					if (!destFile.exists()) {
						try {
							destFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
					// The installer is launched only if the rename succeeds; otherwise the
					// .jalnovia file stays where it is.
					if (rawFile.renameTo(destFile)) {
						AppUtils.installApk(task.context, destFile);
					}
				}
				
			}
			break;
		case 2:
			// 下载异常结束
			task.onFinished();
			break;
		}
	}
}
