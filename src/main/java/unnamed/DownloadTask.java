/*
 * Ties one download to its views. The constructor derives the file name and starts a Downloader
 * whose messages go to a TaskHandler bound to this task. That handler updates fileLength and
 * doneBytes, which bindPrimary and bindSecondary read to set up to two ProgressBar/TextView pairs
 * and attach pause/resume toggles. The downloading flag and AppUtils.retryCount are shared with
 * the toggle listeners and the handler: each start or resume raises the count, and each pause or
 * finish lowers it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public final class DownloadTask {

	Downloader downloader;
	int fileLength = 0, doneBytes = 0;
	String url;
	String fileName;
	ProgressBar primaryProgress = null, secondaryProgress = null;
	public TextView primaryLabel = null, secondaryLabel = null;
	private Handler statusHandler, completionHandler;
	Context context;
	public boolean downloading = false;

	/**
	 * Field initializers run before the constructor body, so this handler already exists when the
	 * Downloader is built.
	 */
	private Handler progressHandler = new TaskHandler(this);
    String type;//传给后台的type
    int appId;//传给后台的appId
    String tag;//统计的标签

	public DownloadTask(Context context, String url, Handler listener, String type, int appId, String tag) {
        this.context = context;
        this.url = url;
        this.type = type;
        this.appId = appId;
        this.tag = tag;
		// Same name rule as DownloadStarterThread but without the .jalnovia suffix, which is the
		// name TaskHandler renames the finished file to.
		fileName = url.substring(url.lastIndexOf("=") + 1);
		downloader = new Downloader(context, progressHandler);
		// startTask only spawns a thread, so this catch sees only exceptions thrown synchronously,
		// not network failures.
		try {
			downloader.startTask(url, AppUtils.defaultMode);
			AppUtils.retryCount++;
			downloading = true;
		} catch (Exception e) {
			e.printStackTrace();
			onFinished();
			Toast.makeText(context, "下载过程中出现异常", Toast.LENGTH_SHORT).show();
		}
	}

	public void setStatusHandler(Handler statusHandler) {
		this.statusHandler = statusHandler;
	}

	public void setCompletionHandler(Handler completionHandler) {
		this.completionHandler = completionHandler;
	}

	public void bindPrimary(ProgressBar progressBar, TextView label, int status) {
		primaryProgress = progressBar;
		primaryLabel = label;
		// Any status other than -1 is taken as a saved byte count from an earlier run.
		if (status != -1) {
			// 恢复下载时做的动作
			doneBytes = status;
		}
		if(label != null){
			// 暂停/重连接点
			progressBar.setMax(fileLength);
			progressBar.setProgress(doneBytes);
			// The percentage is computed in long so doneBytes * 100 can't overflow int; 30,000,000
			// of 60,000,000 bytes shows "50%". When the length is still unknown, or a saved status
			// was passed, the label shows the connecting text instead.
			if (fileLength>0&&status == -1) {
				label.setText(new Long(doneBytes).longValue() * 100l / new Long(fileLength).longValue() + "%");
			} else if(label != null){
				label.setText("连接中");
			}
			// setOnClickListener replaces the previous listener, so binding the same view again
			// doesn't stack toggles.
			label.setOnClickListener(new PrimaryToggleListener(this, label));
		}
	}
	
	public void bindSecondary(ProgressBar progressBar, TextView label, int status) {
		secondaryProgress = progressBar;
		secondaryLabel = label;
		if (status != -1) {
			// 恢复下载时做的动作
			doneBytes = status;
		}
		if(label != null){
			// 暂停/重连接点
			progressBar.setMax(fileLength);
			progressBar.setProgress(doneBytes);
			if (fileLength>0&&status == -1) {
				label.setText(new Long(doneBytes).longValue() * 100l / new Long(fileLength).longValue() + "%");
			} else if(label != null){
				label.setText("连接中");
			}
			label.setOnClickListener(new SecondaryToggleListener(this, label));
		}
	}

	/**
	 * Rebinds the secondary pair without a click listener and shows the stored progress with the
	 * resume text on both labels. The downloader itself is left as it is.
	 */
	public void showPaused(ProgressBar bpa, TextView label) {
		secondaryProgress = bpa;
		secondaryLabel = label;
		// 暂停显示
		bpa.setMax(fileLength);
		bpa.setProgress(doneBytes);
		if(primaryLabel!=null){
			primaryLabel.setText("继续");
		}
		if(label != null){
			label.setText("继续");
		}
	}
	
	public void onFinished() {
		// Runs after a failed start in the constructor and for TaskHandler's message 2. It undoes
		// the count increment made when the download began.
		AppUtils.entryMap.remove(url);
		AppUtils.retryCount--;
		if (statusHandler != null) {
			statusHandler.sendEmptyMessage(1);
		}
		if (completionHandler != null) {
			completionHandler.sendEmptyMessage(1);
		}
	}

}
