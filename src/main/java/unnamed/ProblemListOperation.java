/*
 * Requests the problem list for one structure through the getProblemList action. A zero result
 * code yields body.list as raw JSON text under hi_bundle_room_problem_info. A non-zero code yields
 * the error message instead. In both cases the code goes under response_bundle_code when the reply
 * has a head.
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

public class ProblemListOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		// The value is read under room_id but sent to the server as structId.
		String roomId = request.getString("room_id");
		NetworkConnection networkConnection = new NetworkConnection(context,"https://service.example/pmcs/masterController/ctrl.json");
		String body = "{\"head\":{\"action\":\"getProblemList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"data\":{" +
				"\"structId\":\""+roomId+"\"}," + AppUtils.buildRequestHeader(context) +"}}";
		networkConnection.setPostText(body);
		Log.v("RoomProListOperation", body);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
		String rspStrStr = serverRsp.body;
		Log.i("RoomProListOperation", rspStrStr);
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
					// list is read directly from body, not from a nested data object. If body has
					// no list key, a JSONException skips storing the code.
					result.putString("hi_bundle_room_problem_info", object.getString("list"));
				} else {
					String errorMsg = head.getErrormsg();
					result.putString("response_error_message", errorMsg);
				}

				result.putInt("response_bundle_code", resultcode);
			}
		} catch (JSONException e) {
			// Parse failures are printed and the partial Bundle is returned.
			e.printStackTrace();
		}
		return result;
	}

}
