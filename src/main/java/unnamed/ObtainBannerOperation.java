/*
 * Operation that posts the request's JSON to the service endpoint and turns the reply into a
 * Bundle. The reply's head carries the result code. On 0, the body's data object may supply
 * paramUrl; otherwise the head's error message is stored. The Bundle is also kept in the static
 * result field, which each call replaces.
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
 * 验证账号
 * 
 * 
 */
public class ObtainBannerOperation implements Operation {

	public static Bundle result;

	/**
	 * Posts the request's "json" as is. The Bundle holds "bundle_extra_login", plus "paramUrl" on
	 * success or the error message otherwise.
	 */
	@Override
	public Bundle execute(Context context, Request requests) {

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		String json = requests.getString("json");
		
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		// 返回字符串
		String body = response.body;
		// The Bundle is created before parsing, so a reply that fails to parse or has no head
		// still returns an empty Bundle rather than null.
		result = new Bundle();
		try {
			JSONObject jsons = new JSONObject(body);
			if (jsons.has("head")) {
				String headerStr = jsons.getString("head");
					AppLog.logDebug("head", headerStr);
				Gson gson = new Gson();
				ResponseHeader header = gson.fromJson(headerStr,
						ResponseHeader.class);

				int resultCode = 0;
				// 兼容 resultCode 与 resultcode 两种字段名
				String code_String = header.getResultCode();
				// For example, a head with resultCode empty and resultcode "0" gives code 0.
				if (code_String == null || code_String.equals(""))
					code_String = header.getResultcode();
				// 0 means success; any other value takes the error-message branch.
				resultCode = Integer.parseInt(code_String);

				if (resultCode == 0) {
					String bodyStr = jsons.getString("body");
					AppLog.logDebug("body", bodyStr);
					// body and data are each read as strings and parsed again, one level at a
					// time.
					JSONObject jsons_body = new JSONObject(bodyStr);
					String data = jsons_body.getString("data");
					JSONObject json_data = new JSONObject(data);
					// "paramUrl" is optional in data. When it is absent the Bundle has no such key
					// at all, not an empty string.
					if (json_data.has("paramUrl")) {
						String str = json_data.getString("paramUrl");
						result.putString("paramUrl", str);
					}

				} else {
					String msg = header.getErrormsg();
					result.putString("response_error_message", msg);
				}

				// The code is put after paramUrl or the error message, and only when the reply has
				// a head.
				result.putInt(
						"bundle_extra_login",
						resultCode);
			}
		} catch (JSONException e) {
			// JSON errors are only printed, and any keys already put stay in the returned Bundle.
			e.printStackTrace();
		}
		return result;
	}

}
