/*
 * Searches communities by keyword within a city, one page at a time. Callers put their values
 * under the three public key constants; execute reads them back, sends a getcommunities request
 * and reads the head's int code. On 0 the body's list becomes CellInfo objects returned as a
 * Parcelable ArrayList; otherwise the server message is returned, with the code stored either way.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过关键字搜索小区列表
 * 
 */
public class QueryCommunitiesByNameOperation implements Operation {

	/**
	 * Both the caller filling the Request and execute reading it use these names, so the two sides
	 * match only while they share these fields.
	 */
	public static String cityIdKey = "chosecommunityoperation_city_id";
	public static String cityNameKey ="chosecommunityoperation_city_name";
	public static String pageKey ="chosecommunityoperation_page";
	
	@Override
	public Bundle execute(Context context, Request requests) {

		String city_id = requests.getString(QueryCommunitiesByNameOperation.cityIdKey);
		String city_name = requests.getString(QueryCommunitiesByNameOperation.cityNameKey);
		String page = requests.getString(QueryCommunitiesByNameOperation.pageKey);
		
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		// The city id goes out as city and the city-name value as keywords, the text the server
		// searches by.
		String json = "{\"head\":{\"action\":\"getcommunities\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"city\":\""+city_id+"\",\"keywords\":\""+city_name+"\",\"pagenum\":\""+page+"\"}," + AppUtils.buildRequestHeader(context) + "}}";
		networkConnection.setPostText(json);
		
		// The printed request omits the AppUtils.buildRequestHeader fragment, so it is not exactly
		// the posted text.
		System.out.println("QueryCommunitiesByNameOperation  request"+"{\"head\":{\"action\":\"getcommunities\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"city\":\""+city_id+"\",\"keywords\":\""+city_name+"\",\"pagenum\":\""+page+"\"}}}");
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();

		String body = response.body;
		Bundle bundle = new Bundle();
		try {
			JSONObject jsons = new JSONObject(body);

			if (jsons.has("head")) {
				String headerStr = jsons.getString("head");
				Gson gson = new Gson();
				ResponseHead header = gson.fromJson(headerStr,
						ResponseHead.class);
				int resultCode = header.getResultcode();

				if (resultCode == 0) {
					String bodyStr = jsons.getString("body");
					JSONObject json_body = new JSONObject(bodyStr);
					String list =  json_body.getString("list");

					Type rootType = new CommunitiesByNameTypeToken().getType();
					List<CellInfo> list_cellinfo = gson.fromJson(list, rootType);
					// The cast relies on Gson creating an ArrayList for a List type.
					bundle.putParcelableArrayList("response_query_communities_by_name", (ArrayList<? extends Parcelable>) list_cellinfo);
				} else {
					String msg = header.getErrormsg();
					bundle.putString("response_error_message", msg);
				}

				// 返回code,代表服务器执行状态
				bundle.putInt("bundle_extra_query_communities_by_name", resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
