/*
 * Queries a user's profile with the "userdataquery" action and returns it as a Parcelable. The
 * request is built as text: the user id is quoted through JSONObject.quote, and the common fields
 * from AppUtils are appended inside the body. The reply head is parsed into ResponseHead. Code 0
 * returns the body's "data" as a UserProfile, while codes 1 and 3 return the header's error
 * message.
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

public class UserInfoOperation implements Operation {

	private static final String logTag = UserInfoOperation.class
			.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {

		String userId = request.getString("operation_showpersoninfo_userid");

		NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");

		StringBuilder strb = new StringBuilder();
		strb.append("{\"head\":{\"action\":\"userdataquery\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},");
		// quote escapes the id and adds its quotes. The appended text from buildRequestHeader sits
		// inside the body object, so it must consist of JSON members.
		strb.append("\"body\":{\"data\":{\"userid\":" + JSONObject.quote(userId) + " },"+AppUtils.buildRequestHeader(context)+"}}");

		String jsonReq = strb.toString();
		networkConnection.setPostText(jsonReq);

		System.out.println("{\"head\":{\"action\":\"userdataquery\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\""
				+ userId + "\" }}}");

		networkConnection.setSslValidationEnabled(true);

		String responseBody = networkConnection.execute().body;
		AppLog.logVerbose(logTag, "body----->" + responseBody);

		Bundle resultBundle = new Bundle();

		try {

			JSONObject jsonObj = new JSONObject(responseBody);
			if (jsonObj.has("head")) {

				String headContent = jsonObj.getString("head");

				Gson gson = new Gson();
				ResponseHead header = gson.fromJson(headContent,
						ResponseHead.class);
				// The numeric code is not put in the bundle, so callers tell the outcome by which
				// key is present. Any code other than 0, 1 or 3 returns an empty bundle.
				int resultCode = header.getResultcode();

				if (resultCode == 0) {
					// 成功
					String body = jsonObj.getString("body");
					JSONObject bodyObj = new JSONObject(body);
					String dataObj = bodyObj.getString("data");
					UserProfile userData = gson.fromJson(dataObj,UserProfile.class);
					resultBundle.putParcelable(
							"response_userinfo_data", userData);
				} else if (resultCode == 1) {
					String errorMsg = header.getErrormsg();
					resultBundle.putString(
							"response_error_message", errorMsg);
				} else if (resultCode == 3) {
					// 失败
					String errorMsg = header.getErrormsg();
					resultBundle.putString(
							"response_error_message", errorMsg);
				}

			}

		} catch (JSONException e) {
			// Malformed reply JSON leaves the bundle empty, or without the profile if parsing
			// fails after the head is read.
			e.printStackTrace();

		}

		return resultBundle;
	}

}
