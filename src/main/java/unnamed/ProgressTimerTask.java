/*
 * Bridges a Timer thread and the UI thread. Each tick is posted through the adapter's activity
 * with runOnUiThread, because the row's views may only be touched on the UI thread. The Timer
 * passed in is the one this task is scheduled on, so cancelling it stops all further ticks.
 */
package unnamed;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ticks while a picture is uploading: shows the message's progress in the row and, once the
 * message succeeded or failed, hides it (showing the status icon after a failure) and stops the
 * timer.
 */
public class ProgressTimerTask extends TimerTask {
	final MessageAdapter adapter;
	final ViewHolder holder;
	final EMMessage message;
	final Timer timer;

	public ProgressTimerTask(MessageAdapter adapter, ViewHolder holder, EMMessage message, Timer timer) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		MessageAdapter.getActivity(adapter).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.name.setVisibility(View.VISIBLE);
				holder.name.setText(message.progress + "%");
				// Every tick first makes the progress views visible. When the status is final, the
				// same pass hides them again, so the last frame shows no percentage.
				if (message.status == EMMessage.Status.SUCCESS || message.status == EMMessage.Status.FAIL) {
					holder.progressBar.setVisibility(View.GONE);
					holder.name.setVisibility(View.GONE);
					if (message.status == EMMessage.Status.FAIL) {
						holder.statusIcon.setVisibility(View.VISIBLE);
					}
					timer.cancel();
				}
			}
		});
	}
}
