/*
 * Requests a user's points with action "getUserScore", building the JSON from the user id and the
 * shared request header. Gson maps the reply's "head" to ResponseHead with an int result code. On
 * code 0, the "data" in "body" becomes UserPoints and is stored as a Parcelable under
 * "response_userscore_data"; otherwise the error message is stored. The code goes under
 * "bundle_extra_userscore".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserScoreOperation implements Operation {

	/**
	 * Static, shared by all instances and replaced on each execute.
	 */
	public static Bundle result;

	public GetUserScoreOperation() {

	}

	@Override
	public Bundle execute(Context context, Request request) {

		String userid = request.getString("user_score_operation_userid");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://service.example/pmcs/masterController/ctrl.json");

		// The id goes between quotes as it is; a missing id yields "userid":"null".
		String userscoreJSON = "{\"head\":{\"action\":\"getUserScore\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\""
				+ userid + "\"}," + AppUtils.buildRequestHeader(context) + "}}";

		networkConnection.setPostText(userscoreJSON);
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;
		result = new Bundle();
		try {

			JSONObject object = new JSONObject(response);
			if (object.has("head")) {

				String head = object.getString("head");
				Gson gson = new Gson();
				ResponseHead resHead = gson.fromJson(head, ResponseHead.class);
				int resultcode = resHead.getResultcode();
				if (resultcode == 0) {
					String body = object.getString("body");
					JSONObject jobject = new JSONObject(body);
					String data = jobject.getString("data");
					UserPoints userpoints = gson.fromJson(data, UserPoints.class);
					result.putParcelable("response_userscore_data", userpoints);

				} else {

					String errormsg = resHead.getErrormsg();
					result.putString("response_error_message", errormsg);

				}
				result.putInt("bundle_extra_userscore", resultcode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

}
