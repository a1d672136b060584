/*
 * When the popup it is attached to closes, resets the invoice type arrow's background to the
 * forward arrow drawable.
 */
package unnamed;

import android.widget.PopupWindow;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConfirmOrderActivity;

public class ConfirmOrderPopupDismissListener implements PopupWindow.OnDismissListener {
    final ConfirmOrderActivity activity;

    public ConfirmOrderPopupDismissListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ConfirmOrderActivity.getInvoiceTypeArrow(this.activity).setBackgroundResource(R.drawable.mine_forward);
    }
}
