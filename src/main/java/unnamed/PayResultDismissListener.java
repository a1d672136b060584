/*
 * Button handler for the property fee detail screen. A click only dismisses the dialog; the
 * activity passed in is kept, but the click does not touch it.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

public class PayResultDismissListener implements DialogInterface.OnClickListener {

    final PropertyFeeDetailActivity activity;

    public PayResultDismissListener(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
