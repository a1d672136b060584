/*
 * Finds communities near a coordinate in a city. execute sends city, x and y in a
 * getnearareaforten request, then reads the head's int code: on 0 the body's list becomes CellInfo
 * objects returned as a Parcelable ArrayList, otherwise the server message is returned. The code
 * is stored in both cases, and the Bundle is also left in the static result field.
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
 * 根据坐标搜索获取周边的小区列表
 * 
 */
public class QueryCommunitiesByCoordinateOperation implements Operation {

	public static Bundle result;
	private static final String TAG = QueryCommunitiesByCoordinateOperation.class
			.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {

		String city = request.getString("querycommunitiesbycoordinateoperation_city");
		double x = request.getDouble("querycommunitiesbycoordinateoperation_x");
		double y = request.getDouble("querycommunitiesbycoordinateoperation_y");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		// x and y are doubles joined by Java's default conversion and then quoted, so 113.65 is
		// sent as "113.65" and 34 as "34.0"; very small values such as 0.0001 come out as
		// "1.0E-4".
		String json = "{\"head\":{\"action\":\"getnearareaforten\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"city\":\""+city+"\",\"x\":\""+x+"\",\"y\":\""+y+"\"}," + AppUtils.buildRequestHeader(context) + "}}";
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		String body = response.body;
		// Replaced on each call; created before parsing so a JSON failure still returns a Bundle.
		result = new Bundle();
		try {
			JSONObject jsons = new JSONObject(body);
			if (jsons.has("head")) {
				String headerStr = jsons.getString("head");
				Gson gson = new Gson();
				ResponseHead header = gson.fromJson(headerStr,
						ResponseHead.class);

				// ResponseHead gives the code as an int, so no string fallback is needed here.
				int resultCode = header.getResultcode();

				if (resultCode == 0) {
					String bodyStr = jsons.getString("body");
					JSONObject jsonObject = new JSONObject(bodyStr);
					String list_str = jsonObject.getString("list");

					Type rootType = new CommunitiesByCoordinateTypeToken().getType();
					List<CellInfo> list = gson.fromJson(list_str, rootType);
					result.putParcelableArrayList(
							"response_query_communities_by_coordinate",
							(ArrayList<? extends Parcelable>) list);
				} else {
					String msg = header.getErrormsg();
					result.putString("response_error_message", msg);
				}
				result.putInt(
						"bundle_extra_query_communities_by_coordinate",
						resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
