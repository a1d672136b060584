/*
 * Each click builds a new CallPhoneDialog over the activity, passing 0 as its second argument. It
 * reads selectedType at that moment, so the dialog reflects the selection current at the tap.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.RepairTypeActivity;
import com.jalnovia.skycover.utils.view.CallPhoneDialog;

public class RepairTypeCallClickListener implements View.OnClickListener {
	final RepairTypeActivity activity;

	public RepairTypeCallClickListener(RepairTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CallPhoneDialog dialog = new CallPhoneDialog(activity, 0);
		dialog.show();
		// The phone text is set only after the dialog is shown, taken from selectedType.
		dialog.setPhoneText(activity.selectedType);
	}
}
