/*
 * Maps a whole JSON response onto BaseResponse with Gson and returns it in a Bundle under data,
 * filling in the parse step of JsonDataOperation.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class SerializableResponseParser extends JsonDataOperation {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Bundle parseResponse(String response) {
		final Gson gson = new Gson();
		final BaseResponse bresponse = gson.fromJson(response, BaseResponse.class);

		final Bundle bundle = new Bundle();
		bundle.putSerializable("data", bresponse);
		
		return bundle;
	}

}
