/*
 * Runs on every layout pass of the detail screen and gives the draggable image view the usable
 * screen size once. The top of the visible window frame is subtracted from the screen height.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.jalnovia.skycover.activity.PreferentialDetailActivity;

public class PreferentialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PreferentialDetailActivity activity;

    public PreferentialLayoutListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The state value doubles as a "done" flag. Once a nonzero top offset is stored, later
        // layout passes skip this work. A top of 0 leaves it at 0, so the work repeats.
        if (PreferentialDetailActivity.getDownloadState(activity) == 0) {
            // Visible frame top offset, then usable height and width
            Rect outRect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            PreferentialDetailActivity.setDownloadState(activity, outRect.top);
            // For a screen height of 1920 and a top of 75, the image view gets a height of 1845.
            activity.dragImageView.setScreen_H(PreferentialDetailActivity.getScreenHeight(activity) - PreferentialDetailActivity.getDownloadState(activity));
            activity.dragImageView.setScreen_W(PreferentialDetailActivity.getScreenWidth(activity));
        }
    }
}
