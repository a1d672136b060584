/*
 * Runs on the UI thread after a failed send and only hides the row's progress bar, without
 * refreshing the list.
 */
package unnamed;

import android.view.View;

class ErrorUpdateTask implements Runnable {
	final MessageSendCallback parent;

	ErrorUpdateTask(MessageSendCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.holder.progressBar.setVisibility(View.INVISIBLE);
	}
}
