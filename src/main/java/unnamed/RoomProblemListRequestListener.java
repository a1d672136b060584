/*
 * Click handler that first dismisses the confirm dialog and then launches a room problem request
 * built from the activity's room number and the fixed arguments "4" and "2".
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.RoomProblemListActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemListRequestListener implements View.OnClickListener {
    final RoomProblemListActivity activity;

    public RoomProblemListRequestListener(
        RoomProblemListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RoomProblemListActivity.getConfirmDialog(activity).dismiss();
        activity.launchRequest(RequestFactory.roomProblemRequest(RoomProblemListActivity.getRoomNum(activity), "4", "2"));
    }
}
