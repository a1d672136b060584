/*
 * Posts a caller-built JSON request and extracts a single coupon count from the reply. The header
 * goes through ResponseHeader, with a fallback accessor, and its code is parsed to an int. On code
 * 0, "couponCount" in the "data" of "body" is read as text and stored under "obtainCouponNumber";
 * otherwise the error message is stored. The code goes under "bundle_extra_login".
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

public class ObtainCouponNumberOperation implements
		Operation {

	/**
	 * Static, shared by all instances and replaced on each execute.
	 */
	public static Bundle result;

	public ObtainCouponNumberOperation() {

	}

	@Override
	public Bundle execute(Context context, Request request) {

		String couponNumberJson = request.getString("json");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://service.example/pmcs/masterController/ctrl.json");
		networkConnection.setPostText(couponNumberJson);
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;
		result = new Bundle();
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("head")) {
				String head = object.getString("head");
				AppLog.logDebug("head", head);
				Gson gson = new Gson();
				ResponseHeader resHead = gson.fromJson(head,
						ResponseHeader.class);
				String resultCode = resHead.getResultCode();
				// The second accessor is used when the first gives null or an empty string.
				if (resultCode == null || resultCode.equals("")) {
					resultCode = resHead.getResultcode();
				}
				int resultcode = Integer.parseInt(resultCode);
				if (resultcode == 0) {
					String body = object.getString("body");
					AppLog.logDebug("body", body);
					JSONObject jobject = new JSONObject(body);
					String data = jobject.getString("data");
					JSONObject jobject2 = new JSONObject(data);
					// getString returns a numeric value as text, so a count of 3 becomes "3"; a
					// missing key throws JSONException.
					String couponNumber = jobject2.getString("couponCount");
					result.putString("obtainCouponNumber", couponNumber);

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
