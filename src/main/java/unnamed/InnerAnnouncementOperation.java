/*
 * Asks the master controller endpoint for in-app announcements and turns the reply into a Bundle.
 * execute builds a head/body JSON request from the userId, cellId and createTime values and posts
 * it. It then reads the response head: a zero code yields the announcement list plus an optional
 * URL, any other code yields the server's message. The numeric code is stored on both paths, and
 * the finished Bundle is also left in the static result field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerAnnouncementOperation implements Operation {

	/**
	 * Replaced by a new Bundle on each execute call, so it holds only the latest call's output.
	 */
	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request requests) {

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		String userId = requests.getString("userId");
		String cellId = requests.getString("cellId");
		String createTime = requests.getString("createTime");
		// The fragment from AppUtils.buildRequestHeader is appended right after list with a comma,
		// so it must be one or more complete JSON members.
		String json = "{\"head\":{\"action\":\"innerAnnouncement\",\"resultCode\":\"0\",\"errorMsg\":\"ok!\"},"
				+ "\"body\":{\"data\":{\"userId\":\""+userId+"\",\"cellId\":\""+cellId+"\",\"createTime\":\""+createTime+"\"},\"list\":["+"]," + AppUtils.buildRequestHeader(context) + "}}";
		System.out.println(json);
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		// 返回字符串
		String body = response.body;
		// Created before parsing so a JSONException still yields a Bundle, empty if the failure
		// came before any put.
		result = new Bundle();
		try {
			JSONObject jsons = new JSONObject(body);
			if (jsons.has("head")) {
				String headerStr = jsons.getString("head");
				AppLog.logDebug("head", headerStr);

				Gson gson = new Gson();
				ResponseHeader header = gson.fromJson(headerStr,
						ResponseHeader.class);
				int resultCode = 0;
				// The head may spell the code either way; the second spelling is read only when
				// the first is null or empty. If both are missing or non-numeric, parseInt throws
				// NumberFormatException, which the JSONException handler below does not catch.
				String code_String = header.getResultCode();
				if (code_String == null || code_String.equals(""))
					code_String = header.getResultcode();
				resultCode = Integer.parseInt(code_String);

				if (resultCode == 0) {
					String bodyStr = jsons.getString("body");
					 
					AppLog.logDebug("body", bodyStr);
				

					JSONObject json_body = new JSONObject(bodyStr);
					String data = json_body.getString("data");
					
					JSONObject json_data = new JSONObject(data);
					// Empty string when data lacks the key, so a successful reply always carries
					// announcementUrl.
					String announcementUrl = ""; 
					if(json_data.has("announcementUrl")){
						announcementUrl = json_data
						.getString("announcementUrl");
					}
					
					String list = json_body.getString("list");
					Type rootType = new InnerAnnouncementTypeToken().getType();
					List<Announcement> data_list = gson.fromJson(list, rootType);
					result.putSerializable("innerAnnouncement", (Serializable) data_list);
					result.putString("announcementUrl", announcementUrl);
				} else {
					String msg = header.getErrormsg();
					result.putString("response_error_message", msg);
				}

				// The code goes under the same "bundle_extra_login" key that ObtainBannerOperation uses.
				result.putInt(
						"bundle_extra_login",
						resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
