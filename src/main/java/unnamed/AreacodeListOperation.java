/*
 * Fetches the area codes that match an area name and area type and returns them in a Bundle for
 * the DataDroid request service. execute splices both values into a JSON envelope with action
 * "areacodeList" and posts it over HTTPS. It then uses the reply's "head", decoded by Gson into
 * ResponseHead, to choose between the parsed "list" and an error message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AreacodeListOperation implements Operation{

	@Override
	public Bundle execute(Context context, Request request) {
		
		String areaName  = request.getString("areacodelistoperation_areaname");
		String areaType  = request.getString("areacodelistoperation_areatype");
		
		
		NetworkConnection conn = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		// The JSON is assembled as text: areaName and areaType go between quotes, and the string
		// from buildRequestHeader is placed inside the body object after the data member.
		String postJson = "{\"head\":{\"action\":\"areacodeList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":" + 
						  "{\"data\":{\"areaName\":\""+areaName+"\",\"areaType\":\""+areaType+"\"},"+
						  AppUtils.buildRequestHeader(context)+
						  "}}";
		conn.setPostText(postJson);
		Log.i("AreacodeListOperation", "{\"head\":{\"action\":\"areacodeList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":" + 
						  "{\"data\":{\"areaName\":\""+areaName+"\",\"areaType\":\""+areaType+"\"},"+
						  AppUtils.buildRequestHeader(context)+
						  "}}");
		conn.setSslValidationEnabled(true);
		String result = conn.execute().body;
		Log.i("AreacodeListOperation", result);
		
		Bundle resultBundle = new Bundle();
		
		try {
			JSONObject resultJsonObject = new JSONObject(result);
			// A reply without "head" leaves the Bundle empty, so the caller gets neither a list
			// nor a result code.
			if(resultJsonObject.has("head")){
				String responseHeaderJson = resultJsonObject.getString("head");
				Gson gson = new Gson();
				ResponseHead responseHead = gson.fromJson(responseHeaderJson, ResponseHead.class);
				int resultCode = responseHead.getResultcode();
				// Only code 0 counts as success; any other value stores the server's errorMsg
				// under "response_error_message".
				if(resultCode==0){
					String responseBodyJson = resultJsonObject.getString("body");
					JSONObject jsonObject = new JSONObject(responseBodyJson);
					String jsonArray = jsonObject.getString("list");
					// The token subclass carries the full List<AreaCodeItem> type. The cast below
					// depends on Gson producing an ArrayList for a List target.
					List<AreaCodeItem> areaCodeInfo = gson.fromJson(jsonArray, new AreacodeListTypeToken(this).getType());
					resultBundle.putParcelableArrayList("response_areacode_list", (ArrayList<? extends Parcelable>) areaCodeInfo);
				}else{
					resultBundle.putString("response_error_message", responseHead.getErrormsg());
				}
				resultBundle.putInt("bundle_extra_areacode_list", resultCode);
			}
			
		} catch (JSONException e) {
			// A reply that is not valid JSON is only printed, and the Bundle is returned holding
			// whatever was added before the failure.
			e.printStackTrace();
		}
		
		return resultBundle;
	
	}

}
