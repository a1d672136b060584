/*
 * Posts a caller-built JSON request and returns the coupon list from the reply. Gson maps "head"
 * to ResponseHeader; the code comes from either of two accessors and is parsed to an int. Code 0
 * turns the "list" in "body" into List<Coupon> via QueryCouponListTypeToken and stores it under
 * "queryCouponList"; other codes store the error message. The code goes under
 * "bundle_extra_login".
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

public class QueryCouponListOperation implements Operation {

	/**
	 * Static, shared by all instances and replaced on each execute.
	 */
	public static Bundle result;

	public QueryCouponListOperation() {
		
	}

	@Override
	public Bundle execute(Context context, Request request) {

		// The whole request JSON must come prebuilt under "json".
		String couponListJson = request.getString("json");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://service.example/pmcs/masterController/ctrl.json");
		networkConnection.setPostText(couponListJson);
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
				// The second accessor is the fallback for a null or empty first value.
				if (resultCode == null || resultCode.equals("")) {
					resultCode = resHead.getResultcode();
				}
				int resultcode = Integer.parseInt(resultCode);
				if (resultcode == 0) {
					String body = object.getString("body");
					AppLog.logDebug("body", body);
					JSONObject jobject = new JSONObject(body);
					String list = jobject.getString("list");
					// Gson builds an ArrayList for a List type, which is Serializable, so the cast
					// on the next line holds.
					List<Coupon> couponList = gson.fromJson(list, new QueryCouponListTypeToken(this).getType());
					result.putSerializable("queryCouponList", (Serializable) couponList);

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
