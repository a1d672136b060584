/*
 * Applies a builder choice on the problem operation screen: the chosen House's name goes into the
 * builder text view and its id into the activity's builder field.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperThirdSelectCallback implements SelectCallback<House> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperThirdSelectCallback(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelected(House house) {
        RoomProblemOperActivity.getBuilderText(activity).setText(house.getName());
        RoomProblemOperActivity.setBuilder(activity, house.getId());
    }
}
