/*
 * Meant to run on the UI thread once a send finishes; it reads the message's status when it runs,
 * not when it is posted.
 */
package unnamed;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;

/**
 * Shows the outcome of a send on the UI thread: a failed send is toasted, and the list is redrawn
 * so the row's status icon follows the message status.
 */
public class UiRunnable implements Runnable {
	final MessageAdapter adapter;
	final EMMessage message;
	final ViewHolder holder;

	public UiRunnable(MessageAdapter adapter, EMMessage message, ViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void run() {
		// Only FAIL gets a toast; every other status leads straight to the redraw.
		if (message.status == EMMessage.Status.FAIL) {
			Toast.makeText(MessageAdapter.getActivity(adapter), "发送失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
		// Runs in every case, so a successful send also leaves its row showing the new status.
		adapter.notifyDataSetChanged();
	}
}
