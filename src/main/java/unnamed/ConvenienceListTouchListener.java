/*
 * Closes the list screen's drop-down popup when a touch lands outside it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.skycover.activity.ConvenienceListActivity;

/**
 * 点击其他部分关闭pop
 */
public class ConvenienceListTouchListener implements View.OnTouchListener {

    final ConvenienceListActivity activity;

    public ConvenienceListTouchListener(ConvenienceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_OUTSIDE is consumed. Every other event returns false, so normal touch
        // handling continues.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            ConvenienceListActivity.getDropMenuPopup(activity).dismiss();
            return true;
        }
        return false;
    }
}
