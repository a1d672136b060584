/*
 * Dismisses the loading dialog of RentalInfoFragment when the user cancels it, for example with
 * the back key.
 */
package unnamed;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final RentalInfoFragment fragment;

    ProgressCancelListener(RentalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.progressDialog.dismiss();
    }
}
