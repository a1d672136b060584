/*
 * When the popup it is attached to closes, resets the invoice content arrow's background to the
 * forward arrow drawable, as the invoice type listener does for its arrow.
 */
package unnamed;

import android.widget.PopupWindow;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConfirmOrderActivity;

public class ConfirmOrderSecondPopupDismissListener implements PopupWindow.OnDismissListener {
    final ConfirmOrderActivity activity;

    public ConfirmOrderSecondPopupDismissListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ConfirmOrderActivity.getInvoiceContentArrow(this.activity).setBackgroundResource(R.drawable.mine_forward);
    }
}
