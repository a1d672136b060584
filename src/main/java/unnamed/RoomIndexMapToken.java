/*
 * Gson type token capturing Map<Integer, List<House>>, so JSON keyed by id comes back with Integer
 * keys mapped to lists of House.
 */
package unnamed;

import com.jalnovia.skycover.activity.HouceInspectActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class RoomIndexMapToken extends TypeToken<Map<Integer, List<House>>> {
    public RoomIndexMapToken(HouceInspectActivity activity) {
        this.activity = activity;
    }

    final HouceInspectActivity activity;
}
