/*
 * Fetches detail for one gift in an activity with action "queryExchangeDetail". The "data" object
 * is concatenated from activityId and giftId and wrapped, together with the AppUtils request
 * header, inside "body". Gson maps the reply's "head" to ResponseHead. Code 0 turns the "data" in
 * "body" into GiftInfo, stored as a Parcelable under "queryExchangeDetail"; other codes store the
 * error message. The code goes under "bundle_extra_login", and each call returns its own local
 * Bundle.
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

public class QueryExchangeDetailOperation implements Operation {
	private final static String TAG = QueryExchangeDetailOperation.class
			.getSimpleName();

	public QueryExchangeDetailOperation() {

	}

	@Override
	public Bundle execute(Context context, Request request) {
		// 请求参数
		String activityId = request.getString("activityId");
		String giftId = request.getString("giftId");
		String url = "https://service.example/pmcs/masterController/ctrl.json";
		// 请求
		NetworkConnection networkConnection = new NetworkConnection(context,
				url);

		// The values go between quotes as they are; for example, activityId 7 and giftId 42 give
		// {"activityId":"7","giftId":"42"}.
		String data = "{\"activityId\":\"" + activityId + "\",\"giftId\":\""
				+ giftId + "\"}";
		String params = "{\"head\":{\"action\":\"queryExchangeDetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":"
				+ data
				+ ","
				+ AppUtils.buildRequestHeader(context)
				+ "}}";

		networkConnection.setPostText(params);
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;// 返回数据
		AppLog.logDebug(TAG, response);
		String head = null;
		Gson gson = null;
		ResponseHead resHead = null;
		int resultcode;
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("head")) {
				head = object.getString("head");
				gson = new Gson();
				resHead = gson.fromJson(head, ResponseHead.class);
				resultcode = resHead.getResultcode();
				if (resultcode == 0) {
					String body = object.getString("body");
					JSONObject jobject = new JSONObject(body);
					// Reads the reply's "data", which is separate from the request's data string
					// built above.
					String data1 = jobject.getString("data");
					GiftInfo exchangeDetail = gson.fromJson(data1,
							GiftInfo.class);
					bundle.putParcelable("queryExchangeDetail", exchangeDetail);
				} else {
					String errormsg = resHead.getErrormsg();
					bundle.putString("response_error_message", errormsg);
				}
				bundle.putInt("bundle_extra_login", resultcode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
