/*
 * Dialog list listener that copies the chosen entry of items into the activity's address field;
 * which is the tapped row index, so items must match the rows the dialog shows.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.LaunchRepairActivity;

public class ItemSelectDialogListener implements DialogInterface.OnClickListener {
    final LaunchRepairActivity activity;
    final String[] items;

    public ItemSelectDialogListener(final LaunchRepairActivity activity, final String[] items) {
	this.activity = activity;
	this.items = items;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
	LaunchRepairActivity.getAddressEdit(this.activity).setText(this.items[which]);
    }
}
