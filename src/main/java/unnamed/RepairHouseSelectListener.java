/*
 * Applies a house choice from a list dialog. The tapped option's text goes into the house field,
 * and the house id is read from the room list at the same index.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.InitiateRepairActivity;

public class RepairHouseSelectListener implements DialogInterface.OnClickListener {

	final InitiateRepairActivity activity;
	final String[] options;

	public RepairHouseSelectListener(InitiateRepairActivity activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		InitiateRepairActivity.getHouseInput(activity).setText(options[which]);
		// The size check stops a tap from throwing when the room list is shorter than the options.
		// In that case the text changes but the previous house id stays.
		if (InitiateRepairActivity.getRoomList(activity).size() > which) {
			InitiateRepairActivity.setHouseId(activity, ((HouseInfo) InitiateRepairActivity.getRoomList(activity).get(which)).houseid);
		}
	}
}
