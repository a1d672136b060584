/*
 * Sends a group-buying collect request and reports whether the backend accepted it. execute reads
 * five string extras, posts a tuangouback envelope, and prints a copy of the request to standard
 * output. The reply head is parsed with PreferentialResponseHeader, and its int code decides the
 * string flag stored under response_grouddetail_info.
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

/**
 * まとめての収集動作リクエストパラメータ
 */
public class GroupBuyingCollectOperation implements Operation {


	@Override
	public Bundle execute(Context context, Request request) {

		String businessId = request.getString("groud_operation_businessId");
		String dealId = request.getString("groud_operation_dealId");
		String userId = request.getString("groud_operation_userId");
		String dataFrom = request.getString("groud_operation_datafrom");
		String optType = request.getString("groud_operation_opttype");

		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");
		String requestStr = "{"
						+ "\"head\":{"
						+ "\"action\":\"" + "tuangouback"
						+ "\",\"resultCode\":\"" + "0"
						+ "\",\"errorMsg\":\"" + "OK!"
						+ "\"},\"body\":{"
						+ "\"data\":{"
						+ "\"businessId\":\"" + businessId
						+ "\",\"dealId\":\"" + dealId
						+ "\",\"userId\":\"" + userId
						+ "\",\"dataFrom\":\"" + dataFrom
						+ "\",\"optType\":\"" + optType
						+ "\" },"+AppUtils.buildRequestHeader(context)+"}"
						+ "}";

		networkConnection.setPostText(requestStr);
		// The printed copy differs from the posted text only by the missing space before the
		// closing brace of data. It gets its fragment from a second AppUtils.buildRequestHeader
		// call.
		System.out.println("GroudcollectionOperation  request" + "{"
						+ "\"head\":{"
						+ "\"action\":\"" + "tuangouback"
						+ "\",\"resultCode\":\"" + "0"
						+ "\",\"errorMsg\":\"" + "OK!"
						+ "\"},\"body\":{"
						+ "\"data\":{"
						+ "\"businessId\":\"" + businessId
						+ "\",\"dealId\":\"" + dealId
						+ "\",\"userId\":\"" + userId
						+ "\",\"dataFrom\":\"" + dataFrom
						+ "\",\"optType\":\"" + optType
						+ "\"},"+AppUtils.buildRequestHeader(context)+"}"
						+ "}");
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();

		String value = networkResponse.body;
		AppLog.logError("GroudDetailOperation", "groudcollection_result:" + value);

		Bundle resultBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(value);
			if (jsonObject.has("head")) {
				String groudValue = jsonObject.getString("head");
				AppLog.logError("GroudDetailOperation", "head:" + groudValue);
				Gson groudGson = new Gson();
				PreferentialResponseHeader groudhead = groudGson.fromJson(groudValue,
						PreferentialResponseHeader.class);
				int result_code = groudhead.getResultCode();
				// A zero code maps to "1" and any other code to "0". No error message is stored in
				// either case.
				if (result_code == 0) {
					resultBundle.putString("response_grouddetail_info", "1");
					//请求成功
				} else {
					resultBundle.putString("response_grouddetail_info", "0");
					//请求失败
				}
				// For optType "1" the numeric code is left out, so the caller sees only the flag.
				// Any other value also stores the code; for example, optType "2" with code 5 gives
				// flag "0" and response_groudcollection 5.
				if(!optType.equals("1")) {
					resultBundle.putInt("response_groudcollection", result_code);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultBundle;
	}

}
