/*
 * Gson TypeToken capturing Map<Integer, List<House>>, so a JSON object parses into House lists
 * keyed by integer.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class RoomProblemMapToken extends
		TypeToken<Map<Integer, List<House>>> {
	final RoomProblemDetailActivity activity;

	public RoomProblemMapToken(RoomProblemDetailActivity activity) {
		this.activity = activity;
	}
}
