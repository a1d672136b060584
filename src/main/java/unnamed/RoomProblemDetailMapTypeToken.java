/*
 * Subclassing TypeToken keeps the generic type Map<Integer, List<House>> at runtime, so Gson can
 * deserialize JSON into that map shape for the problem detail screen.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"all", "resource"})
public class RoomProblemDetailMapTypeToken extends TypeToken<Map<Integer, List<House>>> {
    final RoomProblemDetailActivity activity;

    public RoomProblemDetailMapTypeToken(
        RoomProblemDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
