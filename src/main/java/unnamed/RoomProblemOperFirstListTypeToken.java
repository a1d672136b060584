/*
 * Subclassing TypeToken keeps the generic type List<House>, so Gson can parse a JSON array into
 * House entries for the operation screen.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperFirstListTypeToken extends TypeToken<List<House>> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperFirstListTypeToken(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }
}
