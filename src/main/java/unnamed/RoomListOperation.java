/*
 * Loads the floors and rooms of one unit through getRoomList, sending unitId as structId together
 * with a state filter. On success it reads body.data and returns its floorList and floorRoomList
 * members as raw JSON strings, each empty when absent. The result code is stored under
 * response_bundle_room_code. That key differs from the one the edit and problem operations use, so
 * callers must read this one.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomListOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String unitId = request.getString("unitId");
		String state = request.getString("state");
		NetworkConnection networkConnection = new NetworkConnection(context,"https://service.example/pmcs/masterController/ctrl.json");
		String body = "{\"head\":{\"action\":\"getRoomList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"data\":{" +
				"\"structId\":\""+unitId+"\"," +
				"\"state\":\""+state+"\"}," + AppUtils.buildRequestHeader(context) +"}}";
		networkConnection.setPostText(body);
		Log.v("UnitInfoOperation", body);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
		String rspStrStr = serverRsp.body;
		Log.i("UnitInfoOperation", rspStrStr);
		Bundle result = new Bundle();
		JSONObject objectInfo = null;
		try {
			objectInfo = new JSONObject(rspStrStr);
			if (objectInfo.has("head")) {
				String bodyStr = objectInfo.getString("head");
				Gson gson = new Gson();
				ResponseHead head = gson.fromJson(bodyStr, ResponseHead.class);
				int resultcode = head.getResultcode();
				if (resultcode == 0) {
					String bodyStr2 = objectInfo.getString("body");
					Log.v("UnitInfoOperation", bodyStr2);
                    // Success here requires a data object inside body. If that key is missing, a
                    // JSONException is thrown and the code is never stored.
                    JSONObject object = new JSONObject(bodyStr2).getJSONObject("data");
                    // The empty defaults mean both keys are always present after a successful
                    // parse. A caller finds an empty string, not null, when the server omitted a
                    // list.
                    String floorStrInfo = "";
                    if (object.has("floorList")) {
                        floorStrInfo = object.getString("floorList");
                    }
                    String roomStrInfo = "";
                    if (object.has("floorRoomList")) {
                        roomStrInfo = object.getString("floorRoomList");
                    }
                    result.putString("hi_bundle_floor_info", floorStrInfo);
                    result.putString("hi_bundle_floor_room_info", roomStrInfo);
                } else {
					String errorMsg = head.getErrormsg();
					result.putString("response_error_message", errorMsg);
				}
				// Unlike the edit and problem operations, the code goes under
				// response_bundle_room_code.
				result.putInt("response_bundle_room_code", resultcode);
			}
		} catch (JSONException e) {
			// Parse errors are printed, and whatever was stored before the failure is returned.
			e.printStackTrace();
		}
		return result;
	}

}
