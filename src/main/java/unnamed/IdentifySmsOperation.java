/*
 * Requests an SMS verification code for a phone number. Type "1" posts the sendsms action and any
 * other type posts sendsmsUpdate; the envelopes are otherwise the same. The reply's result code is
 * stored, plus the head's error message when the code is non-zero. The Bundle is also kept in the
 * static result field, so it is shared between calls and replaced by each one.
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

public class IdentifySmsOperation  implements Operation{

	/**
	 * Holds the Bundle from the latest execute call; each call assigns a new one before parsing.
	 */
	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request request) {

		String telNo = request.getString("identify_operation_telno");
		String idtype = request.getString("identify_operation_type");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		// Only the exact string "1" selects sendsms; every other value, including an empty one,
		// selects sendsmsUpdate.
		if(idtype.equals("1")){
		String postData="{" +
							"\"head\":{" +
							"\"action\":\"sendsms\"," +
							"\"resultCode\":\"0\"," +
							"\"errorMsg\":\"OK!\"" +
								"}," +
							"\"body\":{" +
		                    "\"data\":{\"teleno\":\""+telNo+"\"},"+ AppUtils.buildRequestHeader(context)+"" +										
						"}" +
					"}";
		
			networkConnection.setPostText(postData);}
		else{
			String postData="{" +
					"\"head\":{" +
					"\"action\":\"sendsmsUpdate\"," +
					"\"resultCode\":\"0\"," +
					"\"errorMsg\":\"OK!\"" +
						"}," +
					"\"body\":{" +
                    "\"data\":{\"teleno\":\""+telNo+"\"},"+ AppUtils.buildRequestHeader(context)+"" +										
				"}" +
			"}";

			networkConnection.setPostText(postData);
		}
		
		networkConnection.setSslValidationEnabled(true);
		
		String strFromServer = networkConnection.execute().body;
			
		result = new Bundle();
	  
		//parse server return string
	    try {
			JSONObject jsonObject1 = new JSONObject(strFromServer);
			if(jsonObject1.has("head")) {
				int resultcode;
				String strhead = jsonObject1.getString("head");
				Gson gson1 = new Gson();
				ResponseHead dym1 = gson1.fromJson(strhead, ResponseHead.class);
				resultcode = dym1.getResultcode();
				// Success adds nothing but the code; a failure also carries the server's message.
				if(resultcode!=0) {
					String strErrormsg = dym1.getErrormsg();
					result.putString("response_error_message", strErrormsg);
				}
				result.putInt("bundle_extra_authresult", resultcode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	    return result;
	    

		
	}
	
}
