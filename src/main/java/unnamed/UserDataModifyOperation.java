/*
 * Saves edited user profile fields. Ten values, from user id and name through to cell id, are
 * passed through escapeJson into a userdatamodify request. On result code 0 the server's body.data
 * is parsed into a UserProfile and returned together with a fixed success message. Otherwise the
 * server's error message is returned. The result bundle is also kept in the static responseBundle.
 */
package unnamed;

import static unnamed.OrderUpdateOperation.escapeJson;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户资料修改
 */

public class UserDataModifyOperation implements Operation {
	public static final String logTag = UserDataModifyOperation.class.getSimpleName();
	/**
	 * This field holds the bundle of the latest call. Every call replaces it before parsing, so it
	 * stays empty until that call's parse completes.
	 */
	public static Bundle responseBundle;
	@Override
	public Bundle execute(Context context, Request request) {
		// Get the parameters
		String userid = request.getString("userdata_operation_userid");
		String username = request.getString("userdata_operation_username");
		String sex = request.getString("userdata_operation_sex");
		String job = request.getString("userdata_operation_job");
		String interest =  request.getString("userdata_operation_interest");
		String headimg = request.getString("userdata_operation_headimg");
		String defaultcode =  request.getString("userdata_operation_defaultcode");
		String floorcode = request.getString("userdata_operation_floorcode");
		String housecode= request.getString("userdata_operation_housecode");
		String cellid= request.getString("userdata_operation_cellid");
		
		final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");

		String header = "{\"head\":{\"action\":\"userdatamodify\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" + "},\"body\":" +
				"{\"data\":{\"userid\":\""+escapeJson(userid)+"\"," +
				  "\"username\":\""+escapeJson(username)+"\"," +
				  "\"sex\":\""+escapeJson(sex)+"\"," +
				  "\"job\":\""+escapeJson(job)+"\"," +
				  "\"interest\":\""+escapeJson(interest)+"\"," +
				  "\"headimg\":\""+escapeJson(headimg)+"\"," +
				  "\"defaultcode\":\""+escapeJson(defaultcode)+"\"," +
				  "\"floorcode\":\""+escapeJson(floorcode)+"\"," +
				  "\"housecode\":\""+escapeJson(housecode)+"\"," +
				  "\"cellid\":\""+escapeJson(cellid)+"\"}," + AppUtils.buildRequestHeader(context) + "}}";
		networkConnection.setPostText(header);
		// The logged copy is built from the unescaped values. It can differ from the posted text
		// whenever escapeJson changes a value.
		AppLog.logVerbose(logTag, "{\"head\":{\"action\":\"userdatamodify\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" + "},\"body\":" +
				"{\"data\":{\"userid\":\""+userid+"\"," +
				"\"username\":\""+username+"\"," +
				"\"sex\":\""+sex+"\"," +
				"\"job\":\""+job+"\"," +
				"\"interest\":\""+interest+"\"," +
				"\"headimg\":\""+headimg+"\"," +
				"\"defaultcode\":\""+defaultcode+"\"," +
				"\"floorcode\":\""+floorcode+"\"," +
				"\"housecode\":\""+housecode+"\"," +
				"\"cellid\":\""+cellid+"\"}," +
				AppUtils.buildRequestHeader(context) + "" + "}}");

		networkConnection.setSslValidationEnabled(true);

		// Send the HTTP request and parse the response
		final String body = networkConnection.execute().body;
		AppLog.logVerbose(logTag, "body----->"+body);
			responseBundle = new Bundle();
		try {
			JSONObject bodyObj = new JSONObject(body);
			if(bodyObj.has("head")){
				String head = bodyObj.getString("head");
				ResponseHead responseHead = new Gson().fromJson(head, ResponseHead.class);
				int resultcode = responseHead.getResultcode();

				if(resultcode == 0){
					// The success text is fixed on the client side and is not taken from the
					// server reply.
					String errormsg = "修改成功";
					String bodybody = bodyObj.getString("body");
					JSONObject dataObject = new JSONObject(bodybody);
					// On success, body.data must exist. If it does not, a JSONException skips the
					// remaining puts, including the result code.
					String messageString = dataObject.getString("data");
					UserProfile messages = new Gson().fromJson(messageString, UserProfile.class);
					responseBundle.putParcelable("response_login_data_userdata", messages);

					responseBundle.putString("response_login_data", errormsg);
				}else{
					String errormsg = responseHead.getErrormsg();
					responseBundle.putString("response_error_message", errormsg);
				}
				// The code is stored under bundle_extra_getroles. A value of 0 means
				// response_login_data_userdata holds the updated profile.
				responseBundle.putInt("bundle_extra_getroles", resultcode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return responseBundle;
	}
}
