/*
 * Sends a change to a repair order as a DataDroid operation. execute reads the repair fields from
 * the Request under Launch_RepairOperation_ keys and escapes the free-text ones with
 * OrderUpdateOperation.escapeJson. It posts an ordermodify envelope with the shared header. When
 * urls is non-empty, buildUrlsJson adds url1 to url4 members after houseId; otherwise the data
 * object ends at houseId. Only the result code is returned under bundle_extra_lauunch_repair, plus
 * the error message on failure.
 */
package unnamed;

import static unnamed.OrderUpdateOperation.escapeJson;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.network.NetworkConnection.ConnectionResult;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairModifyOperation implements RequestService.Operation {
	private static final String tag = RepairModifyOperation.class
			.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {

		String userid = request.getString("Launch_RepairOperation_userid");
		String repairperson = request
				.getString("Launch_RepairOperation_repairperson");
		String repairtel = request
				.getString("Launch_RepairOperation_rerepairtel");
		// repairtype comes from the Request as an int and is sent as a quoted string, so 3 becomes
		// "3".
		int repairtype = request.getInt("Launch_RepairOperation_repairtype");
		String repairaddress = request
				.getString("Launch_RepairOperation_repairaddress");
		String repairreason = request
				.getString("Launch_RepairOperation_repairreason");
		String mark = request.getString("Launch_RepairOperation_mark");
		// The user-typed fields are escaped so quotes or backslashes in them keep the JSON text
		// intact. Ids, status and urls are inserted exactly as read.
		repairperson = escapeJson(repairperson);
		repairtel = escapeJson(repairtel);
		repairaddress = escapeJson(repairaddress);
		repairreason = escapeJson(repairreason);
		mark = escapeJson(mark);
		String cellid = request
				.getString("Launch_RepairOperation_userid");
		 // cellid is first read under the userid key and then overwritten from the cellid key, so
		 // only this second read decides the value sent.
		 cellid = request
				.getString("Launch_RepairOperation_cellid");
		String urls = request.getString("Launch_RepairOperation_urls");
		String equipmentid = request
				.getString("Launch_RepairOperation_equipmentid");
		String repairstatus = request
				.getString("Launch_RepairOperation_repairstatus");
		String houseid = request
				.getString("Launch_RepairOperation_houseid");

		NetworkConnection client = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		String request_text = "";
		
		// TextUtils.isEmpty already treats null and "" as empty, so either value takes the else
		// branch, which sends no url members.
		if (!"".equals(urls) && !TextUtils.isEmpty(urls)) {
			// The comma after houseId separates it from the url members that buildUrlsJson
			// appends.
			request_text = "{\"head\":{\"action\":\"ordermodify\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"repairperson\":\"" + repairperson + "\",\"repairtype\":\"" + repairtype + "\",\"remarks\":\"" + mark + "\",\"repairaddress\":\""
			+ repairaddress + "\",\"repairreason\":\"" + repairreason + "\"," + "\"repairtel\":\"" + repairtel + "\",\"userid\":\"" + userid + "\"," + "\"cellid\":\"" + cellid 
			+ "\",\"equipmentId\":\"" + equipmentid + "\",\"repairStatus\":\"" + repairstatus + "\",\"houseId\":\"" + houseid + "\"," 
			+ buildUrlsJson(urls) + "}," + AppUtils.buildRequestHeader(context) + "}}";
			client.setPostText(request_text);
			Log.v(tag, request_text);
		} else {
			// Same data object as above but closed right after houseId, so no trailing comma
			// precedes the closing brace.
			request_text = "{\"head\":{\"action\":\"ordermodify\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"repairperson\":\"" + repairperson + "\",\"repairtype\":\"" + repairtype + "\",\"remarks\":\"" + mark + "\",\"repairaddress\":\""
				+ repairaddress + "\",\"repairreason\":\"" + repairreason + "\"," + "\"repairtel\":\"" + repairtel + "\",\"userid\":\"" + userid + "\"," + "\"cellid\":\"" + cellid 
				+ "\",\"equipmentId\":\"" + equipmentid + "\",\"repairStatus\":\"" + repairstatus + "\",\"houseId\":\"" + houseid + "\"" + "}," + AppUtils.buildRequestHeader(context) + "}}";
				client.setPostText(request_text);
				Log.v(tag, request_text);
		}
		client.setSslValidationEnabled(true);
		ConnectionResult response = client.execute();
		String result = response.body;
		Log.v(tag, "body------------>" + result);

		Bundle resultBundle = new Bundle();

		try {
			JSONObject nvsResopnse = new JSONObject(result);
			if (nvsResopnse.has("head")) {
				String head = nvsResopnse.getString("head");
				Gson gson = new Gson();
				ResponseHead responseHead = gson.fromJson(head,
						ResponseHead.class);
				int resultCode = responseHead.getResultcode();
				// Success adds nothing beyond the result code; only failures carry a message.
				if (resultCode != 0) {
					String errorMsg = responseHead.getErrormsg();
					resultBundle.putString("response_error_message", errorMsg);
				}
				resultBundle.putInt("bundle_extra_lauunch_repair", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}

	// Turns a comma-separated url list into "url1".."url4" JSON members.
	private String buildUrlsJson(String urlstr) {
		if (urlstr == null) {
			return "";
		}
		// String.split drops trailing empty strings, so "a,b," splits to two elements and ","
		// splits to none.
		String[] urls = urlstr.split(",");
		StringBuffer sb = new StringBuffer();
		String key = "";
		for (int i = 0; i < urls.length; i++) {
			if(!TextUtils.isEmpty(urls[i])){
				// Keys follow the position in the split array, not the count of non-empty parts.
				// For example, "a,,b" splits to ["a","","b"] and gives url1 a and url3 b.
				switch (i) {
				case 0:
					key = "url1";
					break;
				case 1:
					key = "url2";
					break;
				case 2:
					key = "url3";
					break;
				case 3:
					key = "url4";
					break;
				}
				// The separator is left out only after the last array element. For example, "a,b"
				// produces "url1":"a","url2":"b".
				sb.append("\"").append(key).append("\":\"").append(urls[i])
						.append("\"")
						.append(urls.length - 1 == i ? "" : ",");				
			}
		}
		// An input with no non-empty parts, such as ",", appends nothing and returns the empty
		// string.
		if(sb.length() == 0){
			return "";
		}
		return sb.toString();
	}
}
