/*
 * Maps a JSON reply onto DataModel with Gson and returns it in a fresh Bundle under the key
 * "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class DataModelParser extends JsonDataOperation {
	@Override
	public Bundle parseResponse(String jsonData) {
		Bundle bundle = new Bundle();
		final Gson gson = new Gson();
		DataModel dataModel = gson.fromJson(jsonData, DataModel.class);
		bundle.putSerializable("data", dataModel);
		return bundle;
	}
}
