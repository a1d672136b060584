/*
 * Restores the list screen's add button whenever the popup it listens to is dismissed, whatever
 * caused the dismissal.
 */
package unnamed;

import android.widget.PopupWindow;

import com.jalnovia.skycover.activity.ConvenienceListActivity;

public class ConvenienceListDismissListener implements PopupWindow.OnDismissListener {
    final ConvenienceListActivity activity;

    public ConvenienceListDismissListener(ConvenienceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ConvenienceListActivity.restoreAddButton(activity);
    }
}
