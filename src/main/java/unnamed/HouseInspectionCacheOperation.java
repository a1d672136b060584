/*
 * Fetches the cached reference data for house inspection. It posts a getHouseInspectionCache
 * envelope whose data object is empty, so only the shared request header adds content. On result
 * code 0, it copies five lists and maps out of body.data as JSON text, plus an optional prefix,
 * into separate Bundle strings. On any other code, it stores the head's error message. No
 * connectivity check is made before the call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验房缓存信息
 */
public class HouseInspectionCacheOperation implements RequestService.Operation {

	public HouseInspectionCacheOperation() {
	}

	public Bundle execute(Context context, Request request) {
		String unitId = request.getString("unitId");
		String state = request.getString("state");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		
		String postData="{" +
							"\"head\":{" +
								"\"action\":\"getHouseInspectionCache\"," +
								"\"resultCode\":\"0\"," +
								"\"errorMsg\":\"OK!\"" +
							"}," +
							"\"body\":{" +
								"\"data\":{},"+AppUtils.buildRequestHeader(context)+
								"}" +
						"}";
		networkConnection.setPostText(postData);	
		Log.v("HICacheInfoOperation", postData);
		networkConnection.setSslValidationEnabled(true);
		String body = networkConnection.execute().body;
		Log.i("HICacheInfoOperation", body);
		

		
		Bundle bundle = new Bundle();
		try {
			JSONObject res = new JSONObject(body);
			if(res.has("head")){
				String returnHead = res.getString("head");
				Gson gson = new Gson();
				ResponseHead head=gson.fromJson(returnHead, ResponseHead.class);
				int headCode = head.getResultcode();
				if(headCode == 0){
					String bodyStr = res.getString("body");
					JSONObject bodyObj = new JSONObject(bodyStr);
					JSONObject dataObj = bodyObj.getJSONObject("data");	
					
					String prefix="";
					// prefix is optional and defaults to an empty string. The five members read
					// below are all required: they are all read before any is stored, so one
					// missing member throws and leaves none of them, and no code, in the Bundle.
					if(dataObj.has("prefix")){
						prefix = dataObj.getString("prefix");
					}
					// Android's org.json getString turns arrays and objects into their JSON text,
					// so these values reach the Bundle unparsed.
					String builderList = dataObj.getString("builderList");
					String levelList   = dataObj.getString("levelList");
					String positionList= dataObj.getString("positionList");
					String posItemMap=dataObj.getString("posItemMap");
					String itemDescMap=dataObj.getString("itemDescMap");
					bundle.putString("hi_builder_list_info", builderList);
					bundle.putString("level_list_info",levelList);
					bundle.putString("position_list_info",positionList);
					bundle.putString("pos_item_map_info",posItemMap);
					bundle.putString("item_desc_map_info",itemDescMap);
					bundle.putString("prefix", prefix);
				}
				else{
					String errorMsg=head.getErrormsg();
					bundle.putString("response_error_message", errorMsg);
				}
					
				bundle.putInt("response_bundle_code",headCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return bundle;
	}

}
