/*
 * Click handler for a dialog button on the add-business screen. It stores the activity but does
 * nothing when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity;

public class AddBusinessDialogDismissListener implements DialogInterface.OnClickListener {
    final ConvenienceAddBusinessActivity activity;

    public AddBusinessDialogDismissListener(ConvenienceAddBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
