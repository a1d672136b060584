/*
 * Fetches one problem's details by proId through the getProblemDetail action. On result code 0 it
 * extracts body.data from the reply and returns it as raw JSON text under
 * hi_room_problem_detail_info, leaving parsing to the caller. Any other code stores the head's
 * error message instead. The code itself is stored whenever the reply has a head.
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

public class ProblemDetailOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		String proId = request.getString("proId");
		NetworkConnection networkConnection = new NetworkConnection(context,"https://service.example/pmcs/masterController/ctrl.json");
		String body = "{\"head\":{\"action\":\"getProblemDetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"data\":{" +
				"\"proId\":\""+proId+"\"}," + AppUtils.buildRequestHeader(context) +"}}";
		networkConnection.setPostText(body);
		Log.v("RoomProblemDetailInfo", body);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
		String rspStrStr = serverRsp.body;
		Log.i("RoomProblemDetailInfo", rspStrStr);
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
					// body is read as text and reparsed. getString on data then yields the
					// object's JSON text, so for example {"x":1} reaches the caller as a string.
					String bodyStr2 = objectInfo.getString("body");
					JSONObject object = new JSONObject(bodyStr2);
					String cellInfo = object.getString("data");
					result.putString("hi_room_problem_detail_info", cellInfo);
				} else {
					String errorMsg = head.getErrormsg();
					result.putString("response_error_message", errorMsg);
				}
				result.putInt("response_bundle_code", resultcode);
			}
		} catch (JSONException e) {
			// A success reply that lacks body or data throws before putInt runs, so the Bundle
			// returned from here has no code key.
			e.printStackTrace();
		}
		return result;
	}

}
