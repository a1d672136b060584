/*
 * Submits an order by posting caller-built JSON to the master controller and returns the resulting
 * order. The head is read into ResponseHeader with the same two-spelling code lookup as
 * PropertyFeeTypeOperation. A zero code maps body.data onto a Serializable PropertyFeeOrder, any
 * other code returns the server message, and the code is stored in both cases. The Bundle is also
 * left in the static result field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务层获取业务费订单
 * 
 * 
 */
public class SubmitOrderOperation implements Operation {
	private static final String TAG = SubmitOrderOperation.class
			.getSimpleName();
	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request request) {
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		String json = request.getString("json");
		// Request and raw reply are logged at verbose level, the reply before any parsing.
		Log.v(TAG, "json----->"+json);
		
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		String int_json = response.body;
		Log.v(TAG,"body----->"+int_json);
		result = new Bundle();
		try {
			JSONObject jsons = new JSONObject(int_json);
			if (jsons.has("head")) {
				String headerStr = jsons.getString("head");
				Log.d("head", headerStr);
				Gson gson = new Gson();
				ResponseHeader header = gson.fromJson(headerStr,
						ResponseHeader.class);

				int resultCode = 0;
				// If neither spelling is present resultCode stays 0, so the success path runs and
				// expects body.data.
				String code_String = header.getResultCode();
				if (code_String == null || code_String.equals(""))
					code_String = header.getResultcode();
				if (code_String != null && !("".equals(code_String)))
					resultCode = Integer.parseInt(code_String);

				if (resultCode == 0) {
					String PropertyFeeOrderBody = jsons.getString("body");
					Log.d("body", PropertyFeeOrderBody);
					JSONObject jsons_body = new JSONObject(PropertyFeeOrderBody);
					String PropertyFeeOrder_data = jsons_body.getString("data");

					PropertyFeeOrder PropertyFeeOrder = gson.fromJson(
							PropertyFeeOrder_data, PropertyFeeOrder.class);
					// Stored as Serializable rather than Parcelable, unlike the fee-type result.
					result.putSerializable("response_orderid_message", PropertyFeeOrder);
				} else {
					String msg = header.getErrormsg();
					result.putString("response_error_message", msg);
				}
				result.putInt("bundle_extra_submitOrder", resultCode);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
