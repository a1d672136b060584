/*
 * Gson type token that captures List<HouseInfo> through its superclass, so Gson can rebuild a
 * typed list from JSON.
 */
package unnamed;

import com.jalnovia.skycover.activity.HouceInspectActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class InspectRecordListToken extends TypeToken<List<HouseInfo>> {
    public InspectRecordListToken(HouceInspectActivity activity) {
        this.activity = activity;
    }

    final HouceInspectActivity activity;
}
