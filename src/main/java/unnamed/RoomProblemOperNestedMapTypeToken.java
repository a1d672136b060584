/*
 * TypeToken subclass that preserves Map<Integer, List<House>> at runtime, letting Gson rebuild the
 * operation screen's House lists keyed by integer id.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperNestedMapTypeToken extends TypeToken<Map<Integer, List<House>>> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperNestedMapTypeToken(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }
}
