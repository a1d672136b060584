/*
 * Posts a caller-built JSON request to the fixed controller endpoint and turns the reply into a
 * Bundle. Gson maps the reply's "head" to ResponseHeader to get the result code. On code 0, the
 * "list" inside "body" becomes a list of CouponCollection through CouponsCollectTypeToken; on any
 * other code the header's error message is stored instead. The code itself is stored under
 * "bundle_extra_login" in both cases.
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

public class CouponsCollectOperation implements Operation {

	/**
	 * Static, so every instance shares this Bundle; each execute replaces it with a fresh one
	 * before parsing.
	 */
	public static Bundle result;

	public CouponsCollectOperation() {

	}

	@Override
	public Bundle execute(Context context, Request request) {

		// The request must carry the whole JSON text under "json"; it is posted unchanged.
		String couponsCollectJson = request.getString("json");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://service.example/pmcs/masterController/ctrl.json");
		networkConnection.setPostText(couponsCollectJson);
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;
		result = new Bundle();
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("head")) {
				String head = object.getString("head");
				AppLog.logDebug("head", head);
				Gson gson = new Gson();
				ResponseHeader resHead = gson.fromJson(head, ResponseHeader.class);
				String resultCode = resHead.getResultCode();
				// The second accessor is the fallback whenever the first gives null or an empty
				// string.
				if (resultCode == null || resultCode.equals("")) {
					resultCode = resHead.getResultcode();
				}
				// A code that is not a number makes parseInt throw NumberFormatException, which
				// the JSONException handler below does not catch.
				int resultcode = Integer.parseInt(resultCode);
				if (resultcode == 0) {
					String body = object.getString("body");
					JSONObject jobject = new JSONObject(body);
					String list = jobject.getString("list");
					List<CouponCollection> couponsCollecList = gson.fromJson(list,
							new CouponsCollectTypeToken(this).getType());
					result.putSerializable("couponscollect", (Serializable) couponsCollecList);

				} else {
					String errormsg = resHead.getErrormsg();
					result.putString("response_error_message", errormsg);

				}
				result.putInt("bundle_extra_login", resultcode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	

}
