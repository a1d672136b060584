/*
 * When the download progress dialog is dismissed, interrupts the activity's download thread if it
 * still runs, then always finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.update.ProgressDialogActivtiy;

public class DownloadDismissListener implements DialogInterface.OnDismissListener {
	
	final ProgressDialogActivtiy activity;

	public DownloadDismissListener(ProgressDialogActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The thread is fetched afresh for each call, so the null and alive checks assume it is
		// not replaced between them.
		if (ProgressDialogActivtiy.getDownloadThread(activity) != null && ProgressDialogActivtiy.getDownloadThread(activity).isAlive()) {
			ProgressDialogActivtiy.getDownloadThread(activity).interrupt();
		}
		activity.finish();
	}
	
}
