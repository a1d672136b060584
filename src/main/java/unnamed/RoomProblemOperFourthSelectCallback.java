/*
 * Applies a duty choice on the problem operation screen, writing the chosen House's name to the
 * duty text view and its id to the activity's duty field.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperFourthSelectCallback implements SelectCallback<House> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperFourthSelectCallback(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelected(House house) {
        RoomProblemOperActivity.getDutyText(activity).setText(house.getName());
        RoomProblemOperActivity.setDuty(activity, house.getId());
    }
}
