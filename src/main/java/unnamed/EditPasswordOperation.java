/*
 * Sends a password-change request for a phone number and turns the server's reply into a Bundle.
 * execute reads the phone number, new password and code from the Request, builds a JSON envelope
 * whose head names the editpassword action and whose body holds the data plus the
 * AppUtils.buildRequestHeader fragment, and posts it with SSL validation on. The reply head is
 * mapped to a ResponseHead. A result code of 0 leads to body.data being read as LoginResultData;
 * any other code stores the server's error message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPasswordOperation implements Operation {

	/**
	 * Reassigned to a fresh Bundle on every execute call, so it holds only the most recent call's
	 * outcome; it is the same object that execute returns.
	 */
	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		// Extract the post data and type from the request
		String teleNo = request.getString("regist_operation_phone_num");
		String password = request.getString("regist_operation_password");
		String authCode = request.getString("regist_operation_identify");

		// Create a rest client and proceed the request 
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");

		// User input is quoted so that it cannot break the JSON request
		String jsonPostText = "{\"head\":{\"action\":\"editpassword\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{" +			
				"\"telNo\":"+JSONObject.quote(String.valueOf(teleNo))+"," +
				"\"newPass\":"+JSONObject.quote(String.valueOf(password))+"," +
				"\"ReNewPass\":"+JSONObject.quote(String.valueOf(password))+
				",\"code\":"+JSONObject.quote(String.valueOf(authCode)) +
				"},"+
				AppUtils.buildRequestHeader(context) +
				"}}"; 

		// The post text carries the single password value twice, as newPass and ReNewPass, so the
		// two always match.
		networkConnection.setPostText(jsonPostText); 

		networkConnection.setSslValidationEnabled(true);
		// Push the request data and retrieve the result
		NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

		// Generate the Bundle and the main object
		// based on the data retrieved from the server if any
		String body = connectionResult.body;
		result = new Bundle();
		JSONObject jsonObject;

		// A reply that is not JSON, or lacks a body or data key, ends here; whatever was already
		// put into the Bundle is returned, for example nothing at all for a non-JSON reply.
		try {
			jsonObject = new JSONObject(body);
			// Without a head key the Bundle stays empty: neither a result code nor an error
			// message is added.
			if (jsonObject.has("head")) {
				String  head = jsonObject.getString("head");
				Gson gson = new Gson();
				ResponseHead responseHead =  gson.fromJson(head, ResponseHead.class);
				int registResultCode = responseHead.getResultcode();
				if(registResultCode==0) {
					String body1 = jsonObject.getString("body");
					JSONObject jsonBody = new JSONObject(body1);
					String data = jsonBody.getString("data");
					LoginResultData resultData = new Gson().fromJson(data, LoginResultData.class);
					// putParcelable requires LoginResultData to implement Parcelable.
					result.putParcelable("response_login_data", resultData);
				} else {
					// Extract the error
					String error = responseHead.getErrormsg();
					// Add the error to the Bundle
					result.putString("response_error_message", error);				
				}
				// Read together with the branch above: 0 means response_login_data is present, and
				// any other value means response_error_message is.
				result.putInt("bundle_extra_regist", registResultCode);
			} 	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}

}
