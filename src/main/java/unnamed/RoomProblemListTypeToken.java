/*
 * Subclassing TypeToken keeps the generic type List<RoomProblemDetail>, so Gson can turn a JSON
 * array into problem details for the list screen.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressWarnings({"all", "resource"})
public class RoomProblemListTypeToken extends TypeToken<List<RoomProblemDetail>> {
    final RoomProblemListActivity activity;

    public RoomProblemListTypeToken(
        RoomProblemListActivity activity) {
        super();
        this.activity = activity;
    }
}
