/*
 * Submits an identity-approval request (submitApproveReq) with the applicant's name, address, cell
 * and user id, plus optional URL fields supplied as one comma-separated string. buildUrlFields
 * turns that string into extra members of the data object. The reply's result code is stored, with
 * the head's error message added when the code is non-zero.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityApplyOperation  implements Operation{

	
	@Override
	public Bundle execute(Context context, Request request) {

		String userId = request.getString("identityapply_operation_userid");
		String userName = request.getString("identityapply_operation_person");
		String addr = request.getString("identityapply_operation_address");
		String cellId = request.getString("identityapply_operation_cellId");
		String userid = request.getString("identityapply_operation_userid");
		String urls = request.getString("identityapply_operation_urls");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		String postData = null;
		// TextUtils.isEmpty already covers both null and the empty string; in either case the data
		// object is sent without URL fields.
		if("".equals(urls)||TextUtils.isEmpty(urls)){	
			// JSONObject.quote escapes and quotes the free-text name and address, while cellId and
			// userId are placed between literal quotes as they are.
			postData= "{" + "\"head\":{" + "\"action\":\"submitApproveReq\","
			+ "\"resultCode\":\"0\"," + "\"errorMsg\":\"OK!\"" + "},"
					+ "\"body\":{"
					+ "\"data\":{\"userName\":"+JSONObject.quote(userName)+",\"addr\":"+JSONObject.quote(addr)+",\"cellId\":\""+cellId+"\",\"userId\":\""+userId+"\"},"+ AppUtils.buildRequestHeader(context)+""
			+ "}" + "}";}else{
				
			   postData = "{"
					+ "\"head\":{"
					+ "\"action\":\"submitApproveReq\","
					+ "\"resultCode\":\"0\","
					+ "\"errorMsg\":\"OK!\""
					+ "},"
					+ "\"body\":{"
					+ "\"data\":{\"userName\":"
					+ JSONObject.quote(userName) + ",\"addr\":" + JSONObject.quote(addr) + ",\"cellId\":\"" + cellId
					+ "\",\"userId\":\"" + userId + "\"," + buildUrlFields(urls) + "},"
					+ AppUtils.buildRequestHeader(context) + "" + "}" + "}";
		}
		networkConnection.setPostText(postData);

		networkConnection.setSslValidationEnabled(true);

		String strFromServer = networkConnection.execute().body;

		Bundle bundle = new Bundle();
		
		// parse returned json
		try {
			JSONObject jsonObject = new JSONObject(strFromServer);
			if (jsonObject.has("head")) {
				String returnHead = jsonObject.getString("head");
				Gson gson = new Gson();
				ResponseHead head = gson
						.fromJson(returnHead, ResponseHead.class);
				int headCode = head.getResultcode();
				if (headCode != 0) {
					String errorMsg = head.getErrormsg();
					bundle.putString(
							"response_error_message",
							errorMsg);
				}
				bundle.putInt("bundle_extra_submit_Approve",
						headCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	
	// turns "a,b,c" into "\"url1\":\"a\",\"url2\":\"b\",\"url3\":\"c\""
	private String buildUrlFields(String params) {
		String temp = null;
		if (params == null) {
			return "";
		} else {
			// Each non-empty entry takes its key from its position, not from a running count:
			// "a,,c" gives url1 a and url3 c. String.split drops trailing empty entries, so "a,b,"
			// ends after url2 with no stray comma.
			String[] parmas = params.split(",");
			StringBuffer buffer = new StringBuffer();
			String str1="";
			for (int i = 0; i < parmas.length; i++) {
				if(!TextUtils.isEmpty(parmas[i])){
				switch(i){
				case 0:str1="url1";
				break;
				case 1:str1="url2";
				break;
				case 2:str1="url3";
				break;
				case 3:str1="url4";
				break;
				}
				buffer.append("\""+str1+"\""+":"+"\""+parmas[i]+"\""
						+ ((parmas.length - 1 == i) ? "" : ","));
				}
			}

			// An empty buffer becomes ""; otherwise the joined members are returned without
			// surrounding braces.
			temp = (buffer.length() == 0) ? "" : buffer.toString();
		}
		return temp;
	}
}
