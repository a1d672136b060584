/*
 * Applies a check item choice on the operation screen: the chosen House's name fills the check
 * item text and its id becomes the check item, then the description list stored for that id is
 * looked up and its first entry preselected.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;

import java.util.List;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperCitySelectCallback implements SelectCallback<House> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperCitySelectCallback(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelected(House house) {
        RoomProblemOperActivity.getCheckItemText(activity).setText(house.getName());
        RoomProblemOperActivity.setCheckItem(activity, house.getId());
        List<House> list = (List<House>)RoomProblemOperActivity.getDescriptionsByCheckItem(activity).get(RoomProblemOperActivity.getCheckItem(activity));
        // A missing or empty description list leaves the earlier description text and id
        // unchanged.
        if (list != null && list.size() > 0) {
            House house1 = list.get(0);
            RoomProblemOperActivity.getDescriptionText(activity).setText(house1.getName());
            RoomProblemOperActivity.setDescription(activity, house1.getId());
        }
    }
}
