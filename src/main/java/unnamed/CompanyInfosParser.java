/*
 * Maps a JSON reply onto CompanyInfosResult with Gson and returns it in a fresh Bundle under the
 * key "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class CompanyInfosParser extends JsonDataOperation {

	@Override
	public Bundle parseResponse(String jsonData) {
		Bundle bundle = new Bundle();
		final Gson gson = new Gson();
		CompanyInfosResult companyInfosResult = gson.fromJson(jsonData,
				CompanyInfosResult.class);
		bundle.putSerializable("data", companyInfosResult);
		return bundle;
	}

}
