package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.activity.PatrolDetailActivity;

/**
 * Click handler that cancels the dialog it was given. The activity reference is stored, but
 * onClick uses only the dialog.
 */
public class FullPhotoCloseListener implements View.OnClickListener {
    final PatrolDetailActivity activity;
    final AlertDialog dialog;

    public FullPhotoCloseListener(PatrolDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel, unlike dismiss, also fires the dialog's cancel listener if one is set.
        dialog.cancel();
    }
}
