/*
 * Queries rooms for a user and a cell through the queryroom action and returns them as a typed
 * list. On code 0, Gson deserializes the body.list JSON array into List<HouseInfo> via
 * RoomListTypeToken, and the list is stored as parcelables under response_room_list. Any other
 * code stores the error message instead. The code itself goes under bundle_extra_room_list.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomQueryOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String userid = request.getString("roomoperation_userid");
		String cellid = request.getString("roomoperation_cellid");
		NetworkConnection networkConnection = new NetworkConnection(context,"https://service.example/pmcs/masterController/ctrl.json");
		String body = "{\"head\":{\"action\":\"queryroom\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"data\":{" +
				"\"userid\":\""+userid+"\"," +
				"\"cellid\":\""+cellid+"\"}," + AppUtils.buildRequestHeader(context) +"}}";
		networkConnection.setPostText(body);
		Log.i("RoomOperation", body);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
		String rspStrStr = serverRsp.body;
		Log.i("RoomOperation", rspStrStr);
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
					JSONObject object = new JSONObject(bodyStr2);
					String strRet = object.getString("list");
					// Subclassing TypeToken keeps the List<HouseInfo> type argument available at
					// runtime. That lets Gson build HouseInfo elements instead of generic maps.
					Type listTypeToken = new RoomListTypeToken(this).getType();
					List clist = gson.fromJson(strRet, listTypeToken);
					// For a List target Gson produces an ArrayList, which makes this cast hold. An
					// empty JSON array gives an empty list.
					result.putParcelableArrayList("response_room_list", (ArrayList<? extends Parcelable>) clist);
				} else {
					String errorMsg = head.getErrormsg();
					result.putString("response_error_message", errorMsg);
				}
				// The code key here is bundle_extra_room_list, not response_bundle_code.
				result.putInt("bundle_extra_room_list", resultcode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
