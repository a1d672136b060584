/*
 * Click handler that cancels the alert dialog it was built with. Cancelling also fires any cancel
 * listener set on that dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.activity.IdentityDetailActivity;

public class DialogCancelListener implements View.OnClickListener {

	private IdentityDetailActivity activity;
	private AlertDialog dialog;

	public DialogCancelListener(IdentityDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
