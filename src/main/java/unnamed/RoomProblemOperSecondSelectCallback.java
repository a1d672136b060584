/*
 * Applies a level choice on the problem operation screen: the chosen House's name goes into the
 * level text view and its id into the activity's level field.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperSecondSelectCallback implements SelectCallback<House> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperSecondSelectCallback(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelected(House house) {
        RoomProblemOperActivity.getLevelText(activity).setText(house.getName());
        RoomProblemOperActivity.setLevel(activity, house.getId());
    }
}
