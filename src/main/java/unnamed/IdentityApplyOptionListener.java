/*
 * Writes the option tapped in a list dialog into the activity's address field. The value of which
 * indexes the array given at construction, so that array must match the dialog's items.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.IdentityApplyActivity;

public class IdentityApplyOptionListener implements DialogInterface.OnClickListener {

	private IdentityApplyActivity activity;
	private String[] options;

	public IdentityApplyOptionListener(IdentityApplyActivity activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IdentityApplyActivity.getAddressEdit(activity).setText(options[which]);
	}
}
