/*
 * Applies a description choice on the problem operation screen: the chosen House's name goes into
 * the description text view and its id into the activity's description field.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperFirstSelectCallback implements SelectCallback<House> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperFirstSelectCallback(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelected(House house) {
        RoomProblemOperActivity.getDescriptionText(activity).setText(house.getName());
        RoomProblemOperActivity.setDescription(activity, house.getId());
    }
}
