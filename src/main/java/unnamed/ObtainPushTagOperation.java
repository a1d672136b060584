/*
 * Fetches the push tag for a user and returns it as a Parcelable PushTag. execute sends an
 * obtainPushTag request only when AppUtils reports a network, then reads the head's int code and,
 * on 0, deserializes body.data. No result code or error message is ever stored, so the presence of
 * response_push_tag is the only success signal.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ObtainPushTagOperation implements Operation {

	public ObtainPushTagOperation() {
	}

	@Override
	public Bundle execute(Context context, Request request) {

		String userId = request.getString("query_communities_push_tag_userId");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");

		networkConnection.setSslValidationEnabled(true);
		// The body carries only data, without the AppUtils.buildRequestHeader fragment the other
		// controller requests append.
		String json = "{\"head\":{\"action\":\"obtainPushTag\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\"}}}";
		networkConnection.setPostText(json);
		System.out.println("IMAppointmentTempletsOperation  request" + json);
		Bundle bundle = new Bundle();
		// Offline, the request is skipped and the empty Bundle is returned.
		if (AppUtils.isNetworkAvailable(context)) {
			NetworkConnection.ConnectionResult response = networkConnection.execute();
			String body = response.body;

			try {
				JSONObject jsons = new JSONObject(body);
				if (jsons.has("head")) {
					String headerStr = jsons.getString("head");
					Gson gson = new Gson();
					ResponseHead head = gson.fromJson(headerStr, ResponseHead.class);
					int resultCode = head.getResultcode();
					if (resultCode == 0) {
						String data = jsons.getString("body");
						JSONObject json_data = new JSONObject(data);
						String dataStr = json_data.getString("data");
						// PushTagTypeToken resolves to the plain PushTag type, so the data object
						// maps straight onto one instance.
						Type rootType = new PushTagTypeToken().getType();
						PushTag pushtag = gson.fromJson(dataStr,rootType);
						bundle.putParcelable("response_push_tag", pushtag);
					}else {
						PushTag pushtag = new PushTag();
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return bundle;
	}
}
