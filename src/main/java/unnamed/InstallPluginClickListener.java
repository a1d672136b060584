/*
 * Dialog button listener that starts the UnionPay plugin install through UPPayAssistEx, using the
 * activity passed as context; neither the dialog nor the pressed button is consulted.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;
import com.unionpay.UPPayAssistEx;

public class InstallPluginClickListener implements DialogInterface.OnClickListener {
    public InstallPluginClickListener(IMAppointmentDetailsActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UPPayAssistEx.installUPPayPlugin(context);
    }

    final IMAppointmentDetailsActivity activity;
    final Activity context;
}
