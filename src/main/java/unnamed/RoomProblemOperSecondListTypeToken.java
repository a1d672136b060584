/*
 * TypeToken subclass that preserves the generic type List<House>, so Gson can build House entries
 * from a JSON array for the operation screen.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemOperActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressWarnings({"all", "resource"})
public class RoomProblemOperSecondListTypeToken extends TypeToken<List<House>> {
    final RoomProblemOperActivity activity;

    public RoomProblemOperSecondListTypeToken(
        RoomProblemOperActivity activity) {
        super();
        this.activity = activity;
    }
}
