/*
 * When the complaint-type popup closes, sets the type selector's background back to the forward
 * arrow drawable.
 */
package unnamed;

import android.widget.PopupWindow;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ComplaintsActivity;

public class ComplaintsPopupDismissListener implements PopupWindow.OnDismissListener {
    final ComplaintsActivity activity;

    public ComplaintsPopupDismissListener(ComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ComplaintsActivity.getTypeSelectorView(this.activity).setBackgroundResource(R.drawable.mine_forward);
    }
}
