/*
 * When the dialog it is attached to is cancelled, sets the activity's value3 view to an empty
 * string, so a cancelled dialog leaves no value in that field.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.SecondMarketSaleActivity;

@SuppressWarnings({"all", "resource"})
public class SecondMarketSaleCancelListener implements DialogInterface.OnCancelListener {
    final SecondMarketSaleActivity activity;

    public SecondMarketSaleCancelListener(
        SecondMarketSaleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        SecondMarketSaleActivity.getValue3(activity).setText("");
    }
}
