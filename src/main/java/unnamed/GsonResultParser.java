/*
 * Parses a response body with Gson into a CompanyListResult and stores it as a Serializable under
 * "data" in a new Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class GsonResultParser extends JsonDataOperation {

	@Override
	public Bundle parseResponse(String responseString) {
        Bundle result = new Bundle();
        CompanyListResult groupListResult = new Gson().fromJson(responseString,
                CompanyListResult.class);
        result.putSerializable("data", groupListResult);
        return result;
	}
}
