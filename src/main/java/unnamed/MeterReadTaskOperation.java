/*
 * Loads the list of meter-reading tasks for a user and cell and returns it in a Bundle. It posts
 * ApiConfig.queryMeterTaskPath as the action, with userId and cellId in data and the AppUtils
 * request header inside body. It executes without a network check. On result code 0 the body's
 * list becomes MeterReadTask objects through MeterReadTaskTypeToken, stored as a parcelable list.
 * Otherwise the head's error message is stored. The code is stored last.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 抄表任务列表
public class MeterReadTaskOperation implements Operation {
	private static final String TAG = MeterReadTaskOperation.class.getSimpleName();

	/**
	 * Public static Bundle shared by all instances. Each execute replaces it.
	 */
	public static Bundle resultBundle;

	@Override
	public Bundle execute(Context content, Request intent) throws ConnectionException {
		String userId = intent.getString("meterreadtask_userId");
		String cellId = intent.getString("meterreadtask_cellId");

		NetworkConnection networkConnection = new NetworkConnection(content,
				"https://api.community.example/pmcs/masterController/ctrl.json");
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		String head = "\"head\":{\"action\":\""
				+ ApiConfig.queryMeterTaskPath
				+ "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}";
		sb.append(head);
		sb.append(",");
		String body = "\"body\":{\"data\":{\"userId\":\""
				+ userId+"\",\"cellId\":\""
				+ cellId + "\"},"
				+ AppUtils.buildRequestHeader(content) + "}";
		sb.append(body);
		sb.append("}");
		networkConnection.setPostText(sb.toString());

		Log.v(TAG, sb.toString());
		// SSL validation is enabled just before execute, after the post text is set.
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult result = networkConnection.execute();

		String resString = result.body;
		Log.d(TAG, resString);

		resultBundle = new Bundle();
		Gson gson = new Gson();

		try {
			JSONObject jsonObject = new JSONObject(resString);
			if (jsonObject.has("head")) {
				
				String res_head = jsonObject.getString("head");
				int res_result_code = gson.fromJson(res_head, ResponseHead.class).getResultcode();

				if (res_result_code == 0) {
					String res_body = jsonObject.getString("body");
					JSONObject res_body_obj = new JSONObject(res_body);
					String res_list = res_body_obj.getString("list");
					Type type = new MeterReadTaskTypeToken(MeterReadTaskOperation.this).getType();
					List<MeterReadTask> arrayList = gson.fromJson(res_list, type);

					// The cast to ArrayList depends on Gson creating an ArrayList for the List
					// type in the token.
					resultBundle.putParcelableArrayList("response_get_meterreadtask_data", (ArrayList<MeterReadTask>) arrayList);
				} else {
					String result_msg = gson.fromJson(res_head, ResponseHead.class).getErrormsg();
					resultBundle.putString("response_error_message", result_msg);
				}

				resultBundle.putInt("response_get_meterreadtask", res_result_code);				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}
}
