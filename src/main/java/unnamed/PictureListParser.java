/*
 * Maps a JSON reply onto PictureListResult with Gson and returns it in a new Bundle under the key
 * "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class PictureListParser extends JsonDataOperation {
	@Override
	public Bundle parseResponse(String jsonData) {
		Bundle bundle = new Bundle();
		final Gson gson = new Gson();
		PictureListResult pictureListResult = gson.fromJson(jsonData,
				PictureListResult.class);
		bundle.putSerializable("data", pictureListResult);
		return bundle;
	}

}
