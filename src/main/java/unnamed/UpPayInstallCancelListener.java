/*
 * Dialog button listener whose whole action is to dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;

public class UpPayInstallCancelListener implements DialogInterface.OnClickListener  {

    final MyGoodsOrderDetailActivity orderDetailActivity;

    public UpPayInstallCancelListener(MyGoodsOrderDetailActivity activity) {
        orderDetailActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so attaching this listener to any button simply closes the dialog.
        dialog.dismiss();
    }

}
