/*
 * Fetches the details of one group-buying deal for a user. execute posts a tuangoudetail envelope
 * with businessId, dealId and userId, prints a copy of it, and parses the reply head through
 * PreferentialResponseHeader. On a zero code it maps body.data, a single object, onto
 * GroupBuyingDeal. Otherwise it stores the server message. The code is stored under
 * response_grouddetail in both cases.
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
 * まとめての詳細情報リクエストパラメータ
 */
public class GroupBuyingDetailOperation implements Operation {


	@Override
	public Bundle execute(Context context, Request request) {

		String businessId = request.getString("groud_operation_businessId");
		String dealId = request.getString("groud_operation_dealId");
		String userId = request.getString("groud_operation_userId");

		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");
		// The AppUtils fragment is placed after data inside body. For businessId b1, dealId d2 and
		// userId u3, data reads {"businessId":"b1","dealId":"d2","userId":"u3" }, with a space
		// before the brace.
		String requestStr = "{"
						+ "\"head\":{"
						+ "\"action\":\"" + "tuangoudetail"
						+ "\",\"resultCode\":\"" + "0"
						+ "\",\"errorMsg\":\"" + "OK!"
						+ "\"},\"body\":{"
						+ "\"data\":{"
						+ "\"businessId\":\"" + businessId
						+ "\",\"dealId\":\"" + dealId
						+ "\",\"userId\":\"" + userId
						+"\" },"+AppUtils.buildRequestHeader(context)+"}"
						+ "}";

		networkConnection.setPostText(requestStr);
		// Builds the same text again, with a fresh AppUtils call and no space before the closing
		// brace, only for standard output.
		System.out.println("GroudOperation  request" + "{"
						+ "\"head\":{"
						+ "\"action\":\"" + "tuangoudetail"
						+ "\",\"resultCode\":\"" + "0"
						+ "\",\"errorMsg\":\"" + "OK!"
						+ "\"},\"body\":{"
						+ "\"data\":{"
						+ "\"businessId\":\"" + businessId
						+ "\",\"dealId\":\"" + dealId
						+ "\",\"userId\":\"" + userId
						+"\"},"+AppUtils.buildRequestHeader(context)+"}"
						+ "}");
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();

		String value = networkResponse.body;
		AppLog.logError("GroudDetailOperation", "groud_result:" + value);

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
					if(result_code==0){
						// Reached only on a zero code. A missing body or data throws
						// JSONException, so neither the deal nor the code is stored.
						String bodyValue = jsonObject.getString("body");
						JSONObject bodyObject = new JSONObject(bodyValue);
						String dataValue = bodyObject.getString("data");
						AppLog.logError("GroudDetailOperation", "data:" + dataValue);
						Gson dataGson = new Gson();
						GroupBuyingDeal goodsinfodata =  dataGson.fromJson(dataValue, GroupBuyingDeal.class);
						// Here the key holds a GroupBuyingDeal Parcelable, whereas the collect
						// operation puts a string under the same key.
						resultBundle.putParcelable("response_grouddetail_info", goodsinfodata);
					}else{
						resultBundle.putString("response_error_message", groudhead.getErrormsg());
					}
					resultBundle.putInt("response_grouddetail", result_code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultBundle;
	}

}
