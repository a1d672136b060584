/*
 * Gson type token whose generic superclass carries List<HouseInfo>, letting Gson deserialize a
 * JSON array into that list type.
 */
package unnamed;

import com.jalnovia.skycover.activity.HouceInspectActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class InspectHouseListToken extends TypeToken<List<HouseInfo>> {
    public InspectHouseListToken(HouceInspectActivity activity) {
        this.activity = activity;
    }

    final HouceInspectActivity activity;
}
