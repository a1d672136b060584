/*
 * Registers the current user, identified by AppUtils.getUserId, under the regisitEmchartUser
 * action; nothing is read from the Request. The reply head is mapped to a ResponseHead and only
 * failure is reported. A non-zero result code puts the server's error message into the Bundle.
 * Success, a reply without a head and an unparsable reply all return an empty Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterEmchartUserOperation implements Operation {
	private static final String TAG = RegisterEmchartUserOperation.class.getSimpleName();
	/**
	 * Instance field, not static; assigned a new Bundle on each call and returned.
	 */
	Bundle result;

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		String jsonPostText = "{\"head\":{\"action\":\"regisitEmchartUser\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{" +
				"\"userId\":\"" +
				AppUtils.getUserId(context)+"\"" +
				"},"+
				AppUtils.buildRequestHeader(context) +
				"}}"; 
		
		networkConnection.setPostText(jsonPostText);    
		Log.v(TAG, jsonPostText);
		networkConnection.setSslValidationEnabled(true);
		// Push the request data and retrieve the result
		NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

		// Generate the Bundle based on the data retrieved from the server if any
		String body = connectionResult.body;
		Log.v(TAG, "body------------------------>" + body.toString());
		result = new Bundle();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(body);
			if (jsonObject.has("head")) {
				String  head = jsonObject.getString("head");
				Gson gson = new Gson();
				ResponseHead responseHead =  gson.fromJson(head, ResponseHead.class);

				// No result code is stored, so callers can tell failure from success only by
				// whether response_error_message exists.
				if(responseHead.getResultcode()!=0) {

					// Extract the error
					String error = responseHead.getErrormsg();
				
					// Add the error to the Bundle
					result.putString("response_error_message", error);
					
					// Return the Bundle
					return result;
				}
			} 				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
