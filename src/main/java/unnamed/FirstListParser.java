/*
 * Maps a JSON reply onto FirstListResult with Gson and returns it in a new Bundle under the key
 * "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class FirstListParser extends JsonDataOperation {

	@Override
	public Bundle parseResponse(String jsonData) {
		Bundle bundle = new Bundle();
		final Gson gson = new Gson();
		FirstListResult firstListResult = gson.fromJson(jsonData,
				FirstListResult.class);
		bundle.putSerializable("data", firstListResult);
		return bundle;
	}

}
