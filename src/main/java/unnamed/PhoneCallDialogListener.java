/*
 * Places a phone call to a fixed number when the dialog button is tapped, or shows a toast if the
 * number is blank.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalnovia.skycover.activity.PreferentialDetailActivity;

public class PhoneCallDialogListener implements DialogInterface.OnClickListener {
    final PreferentialDetailActivity activity;
    final String phoneNumber;

    public PhoneCallDialogListener(PreferentialDetailActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // phoneNumber must not be null. The trim is only for the blank check; the untrimmed number
        // is what gets dialed.
        if (phoneNumber.trim().length() != 0) {
            // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission;
            // without it startActivity throws SecurityException.
            Intent intent = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        } else {
            // The toast says the input cannot be empty.
            Toast.makeText(activity, "不能输入为空", Toast.LENGTH_LONG).show();
        }
    }
}
