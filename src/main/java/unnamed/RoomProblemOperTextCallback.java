/*
 * Stores a photo's path under the current slot of the operation screen's photoPaths map, then
 * moves photoCount to the other slot, so successive photos alternate between slots 0, 1, 0 and so
 * on.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperTextCallback implements StringCallback {
    final RoomProblemOperActivity activity;

    public RoomProblemOperTextCallback(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onString(String s) {
        if (RoomProblemOperActivity.getPhotoPaths(activity).containsKey(RoomProblemOperActivity.getPhotoCount(activity))) {
            RoomProblemOperActivity.getPhotoPaths(activity).remove(Integer.valueOf(RoomProblemOperActivity.getPhotoCount(activity)));
        }
        RoomProblemOperActivity.getPhotoPaths(activity).put(Integer.valueOf(RoomProblemOperActivity.getPhotoCount(activity)), s);
        // alternate between the two photo slots
        RoomProblemOperActivity roomproblemoperactivity = activity;
        int i;
        // Any value other than 0, for example 1, returns to 0, so from here on the count stays
        // within the two slots.
        if (RoomProblemOperActivity.getPhotoCount(activity) == 0) {
            i = 1;
        } else {
            i = 0;
        }
        RoomProblemOperActivity.setPhotoCount(roomproblemoperactivity, i);
    }
}
