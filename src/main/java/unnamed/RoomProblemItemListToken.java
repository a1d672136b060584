/*
 * Gson TypeToken capturing List<House>, so JSON arrays parse into a typed list of House objects.
 */
package unnamed;

import com.jalnovia.skycover.activity.RoomProblemDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RoomProblemItemListToken extends TypeToken<List<House>> {
	final RoomProblemDetailActivity activity;

	public RoomProblemItemListToken(RoomProblemDetailActivity activity) {
		this.activity = activity;
	}
}
