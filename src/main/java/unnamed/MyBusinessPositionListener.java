/*
 * Turns a position chosen through the selection callback into a delete confirmation for that
 * position on the my-business screen.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity;

public class MyBusinessPositionListener implements PositionSelectCallback {
    final ConvenienceMyBusinessActivity activity;

    public MyBusinessPositionListener(ConvenienceMyBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelect(int position) {
        ConvenienceMyBusinessActivity.showDeleteConfirm(activity, position);
    }
}
