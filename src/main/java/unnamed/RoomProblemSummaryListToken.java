/*
 * Gson TypeToken capturing List<House>, so a JSON array parses into a typed list of House objects.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RoomProblemSummaryListToken extends TypeToken<List<House>> {
	final RoomProblemDetailActivity activity;

	public RoomProblemSummaryListToken(RoomProblemDetailActivity activity) {
		this.activity = activity;
	}
}
