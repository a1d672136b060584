/*
 * When the dialog it is attached to is cancelled, dismisses the shop home page's loading dialog,
 * which it gets from the activity through getLoadingDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

@SuppressWarnings({"all", "resource"})
public class ShopHomePageCancelListener implements DialogInterface.OnCancelListener {
    final ShopHomePageActivity activity;


    public ShopHomePageCancelListener(ShopHomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        ShopHomePageActivity.getLoadingDialog(activity).dismiss();
    }
}
