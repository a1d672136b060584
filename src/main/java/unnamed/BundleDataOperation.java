/*
 * Parses a response body with Gson into a BaseResponse and returns it in a new Bundle under the
 * key "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class BundleDataOperation extends JsonDataOperation {

	@Override
	public Bundle parseResponse(String responseBody) {
		Bundle result = new Bundle();
		Gson gson = new Gson();
		BaseResponse baseResponse = gson.fromJson(responseBody, BaseResponse.class);
		result.putSerializable("data", baseResponse);
		return result;
	}

}
