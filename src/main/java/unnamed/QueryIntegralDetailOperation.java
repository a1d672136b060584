/*
 * Fetches one page of points records with action "queryIntegralDetail", taking userId, pageNum and
 * detailType from the request. On code 0 it reads two parts of "body": "list" becomes
 * IntegralRecord items via IntegralDetailTypeToken, stored as a Parcelable ArrayList under
 * "queryIntegralDetail", and "aviableIntegral" inside "data" is stored as a string under the same
 * key. Other codes store the error message, and the code goes under "bundle_extra_login".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryIntegralDetailOperation implements Operation {
	/**
	 * An instance field, so a reply without "aviableIntegral" sends the value left from an earlier
	 * call on the same instance, or null on the first call.
	 */
	private String availableIntegral;

	public QueryIntegralDetailOperation() {

	}

	@Override
	public Bundle execute(Context context, Request request) {
		// 请求参数
		String userId = request.getString("userId");
		String pageNum = request.getString("pageNum");
		String detailType = request.getString("detailType");
		String url = "https://service.example/pmcs/masterController/ctrl.json";
		// 请求
		NetworkConnection networkConnection = new NetworkConnection(context,
				url);

		// All three values become quoted strings; for example, pageNum 2 gives "pageNum":"2".
		String data = "{\"userId\":\"" + userId + "\",\"pageNum\":\"" + pageNum
				+ "\",\"detailType\":\"" + detailType + "\"}";
		String params = "{\"head\":{\"action\":\"queryIntegralDetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":"
				+ data
				+ ","
				+ AppUtils.buildRequestHeader(context)
				+ "}}";

		networkConnection.setPostText(params);
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;// 返回数据
		AppLog.logDebug("EranIntegralContentOperation", response);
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
					String list = jobject.getString("list");
					// Both "list" and "data" must be present; a missing one throws JSONException
					// before any result key is put.
					String bodyParams = jobject.getString("data");
					JSONObject jData = new JSONObject(bodyParams);
					if (jData.has("aviableIntegral")) {
						availableIntegral = jData.getString("aviableIntegral");
					}
					List<IntegralRecord> integralRecord = gson.fromJson(list,
							new IntegralDetailTypeToken(this).getType());
					bundle.putString("aviableIntegral", availableIntegral);
					// The raw ArrayList cast lets Gson's list pass the Parcelable-typed signature;
					// it relies on Gson building an ArrayList for a List type.
					bundle.putParcelableArrayList("queryIntegralDetail",
							(ArrayList) integralRecord);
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
