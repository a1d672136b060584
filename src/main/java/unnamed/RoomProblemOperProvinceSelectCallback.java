/*
 * Applies a position choice on the operation screen and cascades it down two levels. The chosen
 * House sets the position text and id; then the first check item listed for that position is
 * selected, and then the first description listed for that check item. Each lookup reads the id
 * the step above just stored, so the setters must run in this order.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;

import java.util.List;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperProvinceSelectCallback implements SelectCallback<House> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperProvinceSelectCallback(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelected(House house) {
        RoomProblemOperActivity.getPositionText(activity).setText(house.getName());
        RoomProblemOperActivity.setPosition(activity, house.getId());
        // preselect the first dependent entries of the new selection
        List<House> list = (List<House>)RoomProblemOperActivity.getCheckItemsByPosition(activity).get(RoomProblemOperActivity.getPosition(activity));
        // With no check items for the position, check item and description both keep their old
        // values; with no descriptions, only the description does.
        if (list != null && list.size() > 0) {
            House house1 = list.get(0);
            RoomProblemOperActivity.getCheckItemText(activity).setText(house1.getName());
            RoomProblemOperActivity.setCheckItem(activity, house1.getId());
            List<House> list1 = (List<House>)RoomProblemOperActivity.getDescriptionsByCheckItem(activity).get(RoomProblemOperActivity.getCheckItem(activity));
            if (list1 != null && list1.size() > 0) {
                House house2 = list1.get(0);
                RoomProblemOperActivity.getDescriptionText(activity).setText(house2.getName());
                RoomProblemOperActivity.setDescription(activity, house2.getId());
            }
        }
    }
}
