/*
 * Dialog button listener that closes the dialog it belongs to for any button, since the which
 * argument is never examined.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(IMAppointmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final IMAppointmentDetailsActivity activity;
}
