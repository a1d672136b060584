/*
 * Closes the dialog it is attached to and does nothing else; the activity it holds is never used.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.PreferentialDetailActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    final PreferentialDetailActivity activity;

    public DialogDismissListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
