/*
 * Updates the push tag for a user by sending user id, city id and an isOwnerCell flag with action
 * updatePushTag. The request is sent only when AppUtils reports a network connection; otherwise
 * execute is never called. The reply's result code is parsed but never put into the bundle, so
 * callers receive an empty bundle in every case.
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

public class UpdateOwnerPushTagOperation implements Operation{

	@Override
	public Bundle execute(Context context, Request request) {
		

		// The values are read under keys prefixed with update_owner_push_tag_ and inserted into
		// the JSON without escaping.
		String userId = request.getString("update_owner_push_tag_userId");
		// Get the parameters
		String cityId = request.getString("update_owner_push_tag_cityId");
		String isOwnerCell = request.getString("update_owner_push_tag_isOwnerCell");
		final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
		networkConnection.setSslValidationEnabled(true);
		String header = "";
		// this request carries no request header part
		header = "{\"head\":{\"action\":\"updatePushTag\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" + "},\"body\":" +
				"{\"data\":{\"userId\":\"" + userId + "\",\"cityId\":\"" + cityId + "\"," +
						 "\"isOwnerCell\":\"" + isOwnerCell + "\"}}" +
				 "}";

		networkConnection.setPostText(header);
		System.out.println("UpdateOwnerPushTagOperation  request" + header);
		Bundle bundle = new Bundle();

		// The connection and its POST text are prepared before this check, but when the device is
		// offline nothing is sent.
		if (AppUtils.isNetworkAvailable(context)) {

			final String body = networkConnection.execute().body;

			try {
				JSONObject bodyObj = new JSONObject(body);
				if (bodyObj.has("head")) {
					String head = bodyObj.getString("head");
					ResponseHead responseHead = new Gson().fromJson(head, ResponseHead.class);
					int resultcode = responseHead.getResultcode();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bundle;
	}

}
