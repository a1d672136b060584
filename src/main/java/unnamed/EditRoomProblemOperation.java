/*
 * Submits an edited room problem through the editRoomProblem action and returns the server's
 * result code. Integer fields and state are read from the Request and written as quoted strings
 * under body.dataCp. The two optional photo URLs default to empty text, and url3 and url4 are
 * always sent empty. Only remark goes through JSONObject.quote, which escapes it and adds its
 * surrounding quotes. Reply handling decodes the head into ResponseHead, stores its code, and adds
 * the error message for non-zero codes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class EditRoomProblemOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {
		// Each Integer is later concatenated as decimal text inside quotes, so proId 42 is sent as
		// "42", a JSON string rather than a number.
		Integer proId = request.getInt("proId");
		String state = request.getString("state");
		Integer structId = request.getInt("structId");
		Integer position = request.getInt("position");
		Integer checkItem = request.getInt("checkItem");
		Integer description = request.getInt("description");
		Integer level = request.getInt("level");
		Integer builder = request.getInt("builder");
		Integer duty = request.getInt("duty");
		String remark = request.getString("remark");
		// When url1 or url2 is absent from the Request, the key is still sent, with an empty
		// string as its value.
		String url1 = "";
		if (request.contains("url1")) {
			url1 = request.getString("url1");
		}
		String url2 = "";
		if (request.contains("url2")) {
			url2 = request.getString("url2");
		}
		NetworkConnection networkConnection = new NetworkConnection(context,"https://service.example/pmcs/masterController/ctrl.json");
		// The fields sit under dataCp rather than data, unlike the other requests built in this
		// package.
		String body = "{\"head\":{\"action\":\"editRoomProblem\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"dataCp\":{" +
				"\"proId\":\""+proId+"\"," +
				"\"structId\":\""+structId+"\"," +
				"\"position\":\""+position+"\"," +
				"\"checkItem\":\""+checkItem+"\"," +
				"\"description\":\""+description+"\"," +
				"\"level\":\""+level+"\"," +
				"\"builder\":\""+builder+"\"," +
				"\"state\":\""+state+"\"," +
				"\"url1\":\""+url1+"\"," +
				"\"url2\":\""+url2+"\"," +
				"\"url3\":\""+""+"\"," +
				"\"url4\":\""+""+"\"," +
				"\"duty\":\""+duty+"\"," +
				"\"remark\":"+JSONObject.quote(remark)+"}," + AppUtils.buildRequestHeader(context) +"}}";
		networkConnection.setPostText(body);
		Log.v("RoomProblemInfoOper", body);
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
		String rspStrStr = serverRsp.body;
		Log.i("RoomProblemInfoOper", rspStrStr);
		Bundle result = new Bundle();
		JSONObject objectInfo = null;
		try {
			objectInfo = new JSONObject(rspStrStr);
			if (objectInfo.has("head")) {
				String bodyStr = objectInfo.getString("head");
				Gson gson = new Gson();
				ResponseHead head = gson.fromJson(bodyStr, ResponseHead.class);
				int resultcode = head.getResultcode();
				if (resultcode != 0) {
					String errorMsg = head.getErrormsg();
					result.putString("response_error_message", errorMsg);
				}
				// The code is written whenever the reply has a head, including a zero code.
				result.putInt("response_bundle_code", resultcode);
			}
		} catch (JSONException e) {
			// Parse errors are printed and an incomplete or empty Bundle is returned.
			e.printStackTrace();
		}
		return result;
	}

}
