/*
 * Dialog button handler for the property fee detail screen: a click dismisses the dialog and
 * nothing else happens.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

public class PayConfirmCancelListener implements DialogInterface.OnClickListener {

    final PropertyFeeDetailActivity activity;

    public PayConfirmCancelListener(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
