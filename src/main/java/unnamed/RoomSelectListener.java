/*
 * Applies a unit the user chose: it stores the unit's id as the activity's unit id and shows its
 * name. It then passes the id under "unitNum" to the rooms fragment on the tab currently shown.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.activity.HouseRoomActivity;

import java.util.HashMap;
import java.util.Map;

public class RoomSelectListener implements SelectCallback<House> {
    public RoomSelectListener(HouseRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(House data) {
        HouseRoomActivity.setUnitId(activity, String.valueOf(data.getId()));
        TextView tv = HouseRoomActivity.getUnitView(activity);
        tv.setText(data.getName());
        Map<String, String> map = new HashMap<>();
        map.put("unitNum", HouseRoomActivity.getUnitId(activity));
        // Unlike RoomPageChangeListener, this sends the map without checking the fragment's isInit
        // flag.
        HouseRoomFragment fragment = (HouseRoomFragment) HouseRoomActivity.getRooms(activity).get(HouseRoomActivity.getTabStrip(activity).currentPosition);
        if (fragment instanceof MapCallback) {
            ((MapCallback) fragment).onMapReceived(map);
        }
    }

    final HouseRoomActivity activity;
}
