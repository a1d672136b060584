/*
 * Runs on the UI thread after a successful send: hides the row's progress bar and refreshes the
 * adapter so the row redraws.
 */
package unnamed;

import android.view.View;

class SuccessUpdateTask implements Runnable {
	final MessageSendCallback parent;

	SuccessUpdateTask(MessageSendCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.holder.progressBar.setVisibility(View.INVISIBLE);
		parent.adapter.notifyDataSetChanged();
	}
}
