/*
 * Gson TypeToken capturing List<House>, letting JSON arrays parse into typed lists of House
 * objects.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RoomProblemListToken extends TypeToken<List<House>> {
	final RoomProblemDetailActivity activity;

	public RoomProblemListToken(RoomProblemDetailActivity activity) {
		this.activity = activity;
	}
}
