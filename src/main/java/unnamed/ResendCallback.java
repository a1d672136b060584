/*
 * Reports an upload's progress and outcome in one chat row through the EMCallBack methods. Each
 * callback posts its view changes to the adapter's activity with runOnUiThread instead of touching
 * the views directly.
 */
package unnamed;

import android.view.View;

import com.easemob.EMCallBack;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;

/**
 * Send callback of a picture upload: the row shows the percentage while sending, hides it when
 * done and shows the status icon after a failure. Views change on the UI thread only.
 */
public class ResendCallback implements EMCallBack {
	final MessageAdapter adapter;
	final ViewHolder holder;

	public ResendCallback(MessageAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		// Success and failure both hide the progress bar and the name view; only failure also
		// reveals statusIcon.
		MessageAdapter.getActivity(adapter).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				holder.progressBar.setVisibility(View.GONE);
				holder.name.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onError(int code, String error) {
		MessageAdapter.getActivity(adapter).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				holder.progressBar.setVisibility(View.GONE);
				holder.name.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onProgress(final int progress, String status) {
		MessageAdapter.getActivity(adapter).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The name view doubles as the percentage label, so a progress of 45 shows as
				// "45%".
				holder.name.setText(progress + "%");
			}
		});
	}
}
