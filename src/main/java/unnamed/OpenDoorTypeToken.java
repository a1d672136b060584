/*
 * Captures the generic type List<DoorLockInfo> for Gson so that JSON can be parsed into a typed
 * list; the activity is only stored.
 */
package unnamed;

import com.jalnovia.skycover.activity.OpenDoorActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OpenDoorTypeToken extends
		TypeToken<List<DoorLockInfo>>
{
	final OpenDoorActivity activity;

	public OpenDoorTypeToken(
			final OpenDoorActivity activity)
	{
		super();
		this.activity = activity;
	}
}
