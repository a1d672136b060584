/*
 * Parses a whole response into a NeighborListResult with Gson and returns it in a Bundle under
 * "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class DataResponseParser extends JsonDataOperation {

	@Override
	public Bundle parseResponse(String response) {
		Bundle resultData=new Bundle();
		Gson gson=new Gson();
		NeighborListResult list=gson.fromJson(response, NeighborListResult.class);
		resultData.putSerializable("data", list);
		return resultData;
	}

}
