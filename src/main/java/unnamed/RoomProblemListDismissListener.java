/*
 * Click handler that closes the confirm dialog held by the problem list activity through its
 * static accessor; unlike RoomProblemListRequestListener, it launches no request.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.RoomProblemListActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemListDismissListener implements View.OnClickListener {
    final RoomProblemListActivity activity;

    public RoomProblemListDismissListener(
        RoomProblemListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RoomProblemListActivity.getConfirmDialog(activity).dismiss();
    }
}
