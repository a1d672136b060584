/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button was pressed,
 * because the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(IMAppointmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final IMAppointmentDetailsActivity activity;
}
