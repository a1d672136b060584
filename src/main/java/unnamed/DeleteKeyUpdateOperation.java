/*
 * Sends a deleteKeyUpdate action for one user and cell as a hand-built JSON POST to the controller
 * endpoint, but only when AppUtils reports a network. The reply's head is parsed into a
 * ResponseHead and its result code is read. Nothing from the reply is put into the Bundle, so
 * every normal return hands back an empty Bundle. Connection failures from execute propagate as
 * ConnectionException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除钥匙列表更新
 */

public class DeleteKeyUpdateOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String userId = request
				.getString("dekete_key_update_operation_userid");
		String cellid = request
				.getString("dekete_key_update_operation_cellid");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.community.example/pmcs/masterController/ctrl.json");
		networkConnection.setSslValidationEnabled(true);
		// userId and cellid are copied verbatim between quotes, so a null value is written as the
		// text null inside the JSON string.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"head\":{\"action\":\"deleteKeyUpdate\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},");
		sb.append("\"body\":{\"data\":{\"userId\":\"");
		sb.append(userId);
		sb.append("\",\"cellId\":\"");
		sb.append(cellid);
		sb.append("\"}}}");
		networkConnection.setPostText(sb.toString());
		System.out.println("IMAppointmentListOperation  request"
				+ "{\"head\":{\"action\":\"deleteKeyUpdate\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\""
				+ userId + "\",\"cellid\":\"" + cellid + "\"}}}");
		Bundle resultBundle = new Bundle();
		// Without a network nothing is sent and the empty Bundle is returned at once.
		if (AppUtils.isNetworkAvailable(context)) {

			String resString = null;
			NetworkConnection.ConnectionResult result = networkConnection
					.execute();
			resString = result.body;

			// A reply body that is not valid JSON raises JSONException, which is printed and
			// swallowed, so the method still returns normally.
			try {
				JSONObject jsonObject = new JSONObject(resString);
				if (jsonObject.has("head")) {
					String head = jsonObject.getString("head");
					Gson gson = new Gson();
					int res_result_code = gson.fromJson(head,
							ResponseHead.class).getResultcode();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return resultBundle;
	}

}
