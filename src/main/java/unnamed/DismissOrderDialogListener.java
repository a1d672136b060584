/*
 * Dialog button listener that closes the dialog it is attached to whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;

public class DismissOrderDialogListener implements DialogInterface.OnClickListener {

    final MyGoodsOrderDetailActivity orderDetailActivity;

    public DismissOrderDialogListener(MyGoodsOrderDetailActivity activity) {
        orderDetailActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is not checked, so positive, negative and neutral buttons all behave the
        // same.
        dialog.dismiss();
    }

}
