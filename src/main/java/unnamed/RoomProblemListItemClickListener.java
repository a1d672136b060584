/*
 * Opens a screen for the tapped entry of the room problem list, passing proId, state and roomNum
 * as Intent extras. The tapped position indexes the activity's problem list directly, so that list
 * must be in the same order as the adapter rows. Request code 2 marks the operation screen and 3
 * the detail screen, so the activity's result handling can tell which screen returned.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.RoomProblemDetailActivity;
import com.jalnovia.skycover.activity.RoomProblemListActivity;
import com.jalnovia.skycover.activity.RoomProblemOperActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemListItemClickListener implements AdapterView.OnItemClickListener {
    final RoomProblemListActivity activity;

    public RoomProblemListItemClickListener(
        RoomProblemListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        // The cast assumes every element is a RoomProblemDetail; a position past the end of the
        // list throws.
        RoomProblemDetail roomproblemdetail = (RoomProblemDetail)RoomProblemListActivity.getProblemList(activity).get(i);
        intent.putExtra("proId", roomproblemdetail.getProId());
        intent.putExtra("state", roomproblemdetail.getState());
        intent.putExtra("roomNum", RoomProblemListActivity.getRoomNum(activity));
        // problems in state "2" open the operation screen, all others the detail screen
        if ("2".equals(roomproblemdetail.getState())) {
            intent.setClass(activity, RoomProblemOperActivity.class);
            activity.startActivityForResult(intent, 2);
            return;
        } else {
            intent.setClass(activity, RoomProblemDetailActivity.class);
            activity.startActivityForResult(intent, 3);
            return;
        }
    }
}
