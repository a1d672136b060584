/*
 * Maps the whole JSON reply through Gson into a DetailListResult and returns it under the "data"
 * key as a Serializable.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class ObjectBundleParser extends JsonDataOperation {
	
	public ObjectBundleParser(){
		super();
	}
	@Override
	public Bundle parseResponse(String json) {
		Bundle bundle = new Bundle();
    	Gson gson = new Gson();
    	DetailListResult result = gson.fromJson(json, DetailListResult.class);
		bundle.putSerializable("data", result);
		return bundle;
	}

}
