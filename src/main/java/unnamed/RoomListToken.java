/*
 * Gson type token capturing List<House>, so Gson can turn a JSON array into a typed list of House.
 */
package unnamed;

import com.jalnovia.skycover.activity.HouseRoomActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RoomListToken extends TypeToken<List<House>> {
    public RoomListToken(HouseRoomActivity activity) {
        this.activity = activity;
    }

    final HouseRoomActivity activity;
}
