/*
 * Click handler for a dialog button on the my-business screen that does no work of its own; it
 * only holds the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity;

public class MyBusinessDialogCancelListener implements DialogInterface.OnClickListener {
    final ConvenienceMyBusinessActivity activity;

    public MyBusinessDialogCancelListener(ConvenienceMyBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
