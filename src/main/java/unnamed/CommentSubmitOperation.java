/*
 * Submits a comment as a DataDroid operation. execute copies activityId, userId, commentType,
 * reviewPersonId and commentContent from the Request into a submitComment JSON envelope with the
 * shared request header. It posts the envelope with SSL validation on and reads back the reply
 * head. A zero result code counts as success and nothing else is taken from the body; any other
 * code stores the server's error text. Once a head is parsed, the result code is stored under
 * bundle_extra_login.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.network.NetworkConnection.ConnectionResult;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentSubmitOperation implements RequestService.Operation {

	private static final String tag = CommentSubmitOperation.class
			.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {
		String activityId = request.getString("activityId");
		String userid = request.getString("userId");
		String commentType = request.getString("commentType");
		String reviewPersonId = request.getString("reviewPersonId");
		String commentContent = request.getString("commentContent");

		NetworkConnection client = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		String request_text = "{\"head\":{\"action\":\"submitComment\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"activityId\":\""
				+ activityId
				+ "\",\"userId\":\""
				+ userid
				+ "\",\"commentType\":\""
				+ commentType
				+ "\",\"reviewPersonId\":\""
				+ reviewPersonId
				+ "\",\"commentContent\":\""
				+ commentContent
				+ "\"},"
				+ AppUtils.buildRequestHeader(context) + "}}";
		client.setPostText(request_text);

		AppLog.logDebug(tag, request_text);
		client.setSslValidationEnabled(true);
		ConnectionResult response = client.execute();
		// The raw reply is logged before parsing, so a reply that fails to parse can still be
		// inspected.
		String result = response.body;
		AppLog.logDebug(tag, result);

		Bundle resultBundle = new Bundle();

		try {
			JSONObject nvsResopnse = new JSONObject(result);
			if (nvsResopnse.has("head")) {
				String head = nvsResopnse.getString("head");
				Gson gson = new Gson();
				ResponseHead responseHead = gson.fromJson(head,
						ResponseHead.class);
				int resultCode = responseHead.getResultcode();
				if (resultCode == 0) {

					// The body is parsed on success. A missing body key throws JSONException here,
					// which skips bundle_extra_login for that reply.
					String body = nvsResopnse.getString("body");
					JSONObject jasonObject = new JSONObject(body);

				} else {
					String errorMsg = responseHead.getErrormsg();
					resultBundle.putString("response_error_message", errorMsg);
				}
				resultBundle.putInt("bundle_extra_login", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}
}
