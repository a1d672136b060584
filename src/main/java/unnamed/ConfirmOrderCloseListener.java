/*
 * Click listener that finishes the order confirmation activity, which closes that screen.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.ConfirmOrderActivity;

public class ConfirmOrderCloseListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;

    public ConfirmOrderCloseListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
