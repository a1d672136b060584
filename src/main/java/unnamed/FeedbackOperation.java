/*
 * Sends a user's feedback (user id, contact and content from the request) to the controller
 * endpoint under action "feedback" and reports the server's result code. The request JSON is
 * concatenated by hand, with the shared AppUtils request header appended inside "body". Gson maps
 * the reply's "head" to ResponseHead. A nonzero code also stores the error message, and the code
 * goes under "bundle_extra_feedback".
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

public class FeedbackOperation implements Operation {

	/**
	 * Shared by all instances and replaced by a new Bundle on each execute.
	 */
	public static Bundle result;
	public FeedbackOperation() {
		
	}
	@Override
	public Bundle execute(Context context, Request request) {
		
		// String.valueOf turns a missing value into the text "null", so the quoted field becomes
		// "null" rather than breaking the JSON.
		String userId = request.getString("feedbackoperation_userid");
		String contactWay = request.getString("feedbackoperation_contact");
		String multiComment = request.getString("feedbackoperation_content");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://service.example/pmcs/masterController/ctrl.json");
		
		// user-entered values are quoted so that quotes or line breaks keep the JSON valid
		String feedbackJSON = "{\"head\":{\"action\":\"feedback\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":"+JSONObject.quote(String.valueOf(userId))+",\"contact\":"+JSONObject.quote(String.valueOf(contactWay))+",\"content\":"+JSONObject.quote(String.valueOf(multiComment))+"},"+AppUtils.buildRequestHeader(context)+"}}";
		
		networkConnection.setPostText(feedbackJSON);
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;
		result = new Bundle();
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("head")) {
				String head = object.getString("head");
				ResponseHead resHead = new Gson().fromJson(head, ResponseHead.class);

				int resultcode = resHead.getResultcode();
				
				// No body is read; success is signalled only by code 0, with no error message key.
				if (resultcode != 0) {
					String errormsg = resHead.getErrormsg();
					result.putString("response_error_message", errormsg);
				}
				
				result.putInt("bundle_extra_feedback", resultcode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
