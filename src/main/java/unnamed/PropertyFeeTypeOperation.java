/*
 * Fetches fee-type data by posting a caller-built JSON request to the master controller. The reply
 * head is read into ResponseHeader; a zero code maps body.data onto a Parcelable PropertyFeeType,
 * any other code returns the server's error message, and the code itself is stored in both cases.
 * The Bundle is also kept in the static result field.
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
 * 获取费用类型
 * 
 */
public class PropertyFeeTypeOperation implements Operation {
	private static final String TAG = PropertyFeeTypeOperation.class
			.getSimpleName();
	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request requests) {

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		// The full request text comes from the caller; nothing is added to it here.
		String json = requests.getString("json");
		AppLog.logVerbose(TAG,"json--->"+json);
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		// 返回字符串
		String body = response.body;
		result = new Bundle();
		try {
			JSONObject jsons = new JSONObject(body);
			if (jsons.has("head")) {
				String headerStr = jsons.getString("head");
				
				AppLog.logDebug("head",headerStr);
				Gson gson = new Gson();
				ResponseHeader header = gson.fromJson(headerStr,
						ResponseHeader.class);
				
				int resultCode = 0;
				// The code may come under either spelling; if neither is present resultCode stays
				// 0, so a head of {} still takes the success path and reads body.data.
				String code_String = header.getResultCode();
				if (code_String == null || code_String.equals(""))
					code_String = header.getResultcode();
				if (code_String != null && !("".equals(code_String)))
					resultCode = Integer.parseInt(code_String);

				if (resultCode == 0) {
					String bodyStr = jsons.getString("body");
					AppLog.logDebug("body",bodyStr);
					JSONObject jsons_body = new JSONObject(bodyStr);
					String data = jsons_body.getString("data");

					// PropertyFeeType must be Parcelable for putParcelable to accept it.
					PropertyFeeType fee_type = gson.fromJson(data, PropertyFeeType.class);
					result.putParcelable("response_propertyfee_type_data",fee_type );
				} else {
					String msg = header.getErrormsg();
					result.putString("response_error_message", msg);
				}

				result.putInt("response_propertyfee_type",
						resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
