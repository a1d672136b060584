/*
 * Requests a payment signature for an order from a separate signing endpoint. execute sends
 * cellId, orderno, ordertime and amount as GET parameters, then reads a flat JSON reply whose
 * top-level code picks the outcome; the Bundle is also kept in the static result field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ObtainSignatureOperation implements Operation {

	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request requests) {

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/obtainZZBankSignate/obtainZZBankSignate.json");
		String cellId = requests.getString("cellId");
		String orderno = requests.getString("orderno");
		String ordertime = requests.getString("ordertime");
		String amount = requests.getString("amount");
		HashMap<String, String> requestContent = new HashMap<String, String>();
		requestContent.put("cellId", cellId);
		requestContent.put("orderno", orderno);
		requestContent.put("ordertime", ordertime);
		requestContent.put("amount", amount);
		// Parameters go through the query string rather than a JSON body; each value is put in the
		// map as read, null included.
		networkConnection.setParameters(requestContent);
		networkConnection.setMethod(NetworkConnection.Method.GET);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		// 返回字符串
		String body = response.body;
		result = new Bundle();
		try {
			JSONObject jsons = new JSONObject(body);
			if (jsons.has("code")) {
				String code_str = jsons.getString("code");
				// A code that is not a decimal integer makes parseInt throw NumberFormatException,
				// which the JSONException handler does not catch.
				int code = Integer.parseInt(code_str);
				// Success is code 1 here, not 0 as in the head-based operations: "1" puts
				// signresult under resultbody, any other integer puts msg under
				// response_error_message.
				if (code == 1) {
					String signature = jsons.getString("signresult");
					result.putString("resultbody", signature);
				} else {
					String msg = jsons.getString("msg");
					result.putString("response_error_message", msg);
				}
				// Shares the bundle_extra_login key with InnerAnnouncementOperation, where 0
				// rather than 1 means success.
				result.putInt(
						"bundle_extra_login",
						code);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
