/*
 * Posts a caller-supplied JSON string and returns the GoodsSubData list from the reply. execute
 * sends the Request's json extra as it is and resolves the result code from either ResponseHeader
 * getter. On zero it parses body.list with GoodsSubDataTypeToken into a Serializable list;
 * otherwise it stores the error message. The static resultBundle is reassigned on each call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSubDataOperation implements Operation {
	public static Bundle resultBundle = null;
	@Override
	public Bundle execute(Context context, Request request) {

		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");
		String json = request.getString("json");
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();
		String value = networkResponse.body;

		resultBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(value);
			if(jsonObject.has("head")) {

				String headStr = jsonObject.getString("head");
				AppLog.logDebug("head", headStr);
				Gson gson = new Gson();
				ResponseHeader head = gson.fromJson(headStr, ResponseHeader.class);
				// This initial 0 is always overwritten by parseInt below, which either assigns a
				// value or throws.
				int resultCode = 0;

				String resultCodeStr = head.getResultCode();
				if(resultCodeStr == null || resultCodeStr.equals("")){
					resultCodeStr = head.getResultcode();
				}

				resultCode = Integer.parseInt(resultCodeStr);
				if (resultCode == 0) {
					String bodyJson = jsonObject.getString("body");
					AppLog.logDebug("body", bodyJson);

					JSONObject jsonObject1 = new JSONObject(bodyJson);
					String parentsList = jsonObject1.getString("list");
					List<GoodsSubData> groups = gson.fromJson(parentsList,
							new GoodsSubDataTypeToken(this).getType());
					resultBundle.putSerializable("goodssubData", (Serializable) groups);
				}else{
					String resultMsg = head.getErrormsg();
					resultBundle.putString("response_error_message",resultMsg);
				}
				// Written after either branch. A missing body or list skips it, because the
				// JSONException is thrown before this line.
				resultBundle.putInt("bundle_extra_login", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultBundle;
	}
}
