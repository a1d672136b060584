/*
 * Click handler on the identity application screen that creates a new CallPhoneDialog on each
 * click, shows it, and then sets its phone text to the number the activity holds.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.IdentityApplyActivity;
import com.jalnovia.skycover.utils.view.CallPhoneDialog;

public class IdentityApplyCallListener implements View.OnClickListener {

	private IdentityApplyActivity activity;

	public IdentityApplyCallListener(IdentityApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CallPhoneDialog dialog = new CallPhoneDialog(activity, 0);
		dialog.show();
		dialog.setPhoneText(IdentityApplyActivity.getPhoneNumber(activity));
	}
}
