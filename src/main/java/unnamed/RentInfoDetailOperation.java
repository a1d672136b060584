/*
 * Fetches rent listing details for one listing id under the getRentInfoDetail action and returns
 * them in a Bundle. execute posts the envelope with SSL validation on and logs the raw reply. The
 * head is mapped to a ResponseHead. On code 0 the whole reply body is mapped to RentInfoDetail and
 * stored as a Serializable; on any other code the server's error message is stored. The code goes
 * under bundle_extra_login.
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

public class RentInfoDetailOperation implements Operation {


	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		
		// Extract the post data and type from the request
		String listedId = request.getString("listedId");

		// Create a rest client and proceed the request 
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		
		String jsonPostText = "{\"head\":{\"action\":\"getRentInfoDetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{" +			
				"\"listedId\":\""+listedId+"\"" +			
				"},"+
				AppUtils.buildRequestHeader(context) +
				"}}"; 
		
		networkConnection.setPostText(jsonPostText); 
		networkConnection.setSslValidationEnabled(true);
		// Push the request data and retrieve the result
		NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

		// Generate the Bundle and the main object
		// based on the data retrieved from the server if any
		String body = connectionResult.body;
		Log.i("RentInfoDetailOperation", body);
		// A fresh local Bundle per call; no state is shared between calls.
		Bundle result = new Bundle();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(body);
			if (jsonObject.has("head")) {
				String  head = jsonObject.getString("head");
				
				Gson gson = new Gson();
				ResponseHead responseHead =  gson.fromJson(head, ResponseHead.class);
				int loginResultCode = responseHead.getResultcode();
				if(loginResultCode==0) {	
					
					String body1 = jsonObject.getString("body");
					
					// Unlike the contract detail, the whole body object, not its data member, is
					// mapped, so RentInfoDetail's fields must match keys at the body level.
					RentInfoDetail rentInfoDetail = gson.fromJson(body1, RentInfoDetail.class);
					
					
					// RentInfoDetail must implement Serializable for putSerializable.
					result.putSerializable("getRentInfoDetail", rentInfoDetail);
								
				} else {
					// Extract the error
					String error = responseHead.getErrormsg();
					result.putString("response_error_message", error);
				}
				// A missing head or a JSONException skips this, leaving no code in the Bundle.
				result.putInt("bundle_extra_login", loginResultCode);				
			} 	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
		
		
	}

}
