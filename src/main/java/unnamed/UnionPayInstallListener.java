/*
 * A dialog button listener that starts installing the UnionPay plugin through UPPayAssistEx, using
 * the supplied Activity as context, whichever dialog button it is attached to.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;
import com.unionpay.UPPayAssistEx;

public class UnionPayInstallListener implements DialogInterface.OnClickListener {

    final PropertyFeeDetailActivity activity;
    final Activity context;

    public UnionPayInstallListener(PropertyFeeDetailActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        UPPayAssistEx.installUPPayPlugin(context);
    }
}
