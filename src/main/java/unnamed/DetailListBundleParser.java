/*
 * Parses the whole JSON reply with Gson into a DetailListResult and returns it as a Serializable
 * under the "data" key.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class DetailListBundleParser extends JsonDataOperation {

	public DetailListBundleParser(){
		super();
	}
	
	@Override
	public Bundle parseResponse(String json) {
		Bundle mbundle = new Bundle();
    	Gson gson = new Gson();
    	DetailListResult resultlist = gson.fromJson(json, DetailListResult.class);
    	mbundle.putSerializable("data", resultlist);
		return mbundle;
	}

}
