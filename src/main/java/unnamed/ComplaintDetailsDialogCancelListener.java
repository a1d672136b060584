/*
 * Click listener that cancels the AlertDialog passed to its constructor; cancel() dismisses the
 * dialog and fires any cancel listener set on it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.activity.ComplaintDetailsActivity;

public class ComplaintDetailsDialogCancelListener implements View.OnClickListener {
    final ComplaintDetailsActivity activity;
    final AlertDialog progressDialog;

    public ComplaintDetailsDialogCancelListener(ComplaintDetailsActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.progressDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.progressDialog.cancel();
    }
}
