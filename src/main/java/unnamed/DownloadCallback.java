/*
 * Receives download callbacks, which may arrive off the UI thread, and stores the latest progress
 * or the finished flag in volatile fields. It then posts itself to the activity's UI thread, where
 * run() reads those fields. Each callback posts a new run, so run() shows the newest state rather
 * than the state at posting time.
 */
package unnamed;

import android.view.View;

import com.jalnovia.easemob.chat.adapter.MessageAdapter;
import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * 收到的图片下载中：在行上显示进度百分比，下载结束（成功或失败）后隐藏进度并刷新列表。
 * 界面更新都放到 UI 线程执行。
 */
public class DownloadCallback implements EMCallBack, Runnable {
	final MessageAdapter adapter;
	final ViewHolder holder;
	private volatile int progress;
	private volatile boolean finished;

	public DownloadCallback(MessageAdapter adapter, EMMessage message, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		finished = true;
		MessageAdapter.getActivity(adapter).runOnUiThread(this);
	}

	@Override
	public void onError(int code, String error) {
		finished = true;
		MessageAdapter.getActivity(adapter).runOnUiThread(this);
	}

	@Override
	public void onProgress(int progress, String status) {
		this.progress = progress;
		MessageAdapter.getActivity(adapter).runOnUiThread(this);
	}

	@Override
	public void run() {
		// Once finished is set, later progress posts also take this branch, so the percentage text
		// never comes back.
		if (finished) {
			if (holder.progressBar != null) {
				holder.progressBar.setVisibility(View.GONE);
			}
			if (holder.name != null) {
				holder.name.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		} else if (holder.name != null) {
			holder.name.setText(progress + "%");
		}
	}
}
