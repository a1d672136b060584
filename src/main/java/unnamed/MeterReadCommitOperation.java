/*
 * Submits one meter reading (task, meter, current reading and option code) and turns the server's
 * reply into a Bundle. The request uses ApiConfig.commitMeterRecordPath as its action and puts the
 * AppUtils request header inside body. Unlike the notice and config operations, it runs execute
 * without checking network availability first. On result code 0 the body's data object is mapped
 * to MeterRecordResult. Otherwise the head's error message is stored. In both cases the code is
 * put last.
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

public class MeterReadCommitOperation implements Operation {

	private static final String TAG = MeterReadCommitOperation.class.getSimpleName();
	/**
	 * Public static, so all instances share one Bundle and each execute replaces it with its own
	 * result.
	 */
	public static Bundle resultBundle;

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String taskId = request.getString("meterread_commit_taskId");
		String meterId = request.getString("meterread_commit_meterid");
		String currentRecordData = request.getString("meterread_commit_currentrecorddata");
		String optionCode = request.getString("meterread_commit_optioncode");

		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.community.example/pmcs/masterController/ctrl.json");
		networkConnection.setSslValidationEnabled(true);

		StringBuilder sb = new StringBuilder();
		sb.append("{");
		String head = "\"head\":{\"action\":\""
				+ ApiConfig.commitMeterRecordPath
				+ "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}";
		sb.append(head);
		sb.append(",");
		String body = "\"body\":{\"data\":{\"taskId\":\""
				+ taskId+"\",\"meterId\":\""
				+ meterId+"\",\"currentRecordData\":\""
				+ currentRecordData+"\",\"optionCode\":\""
				+ optionCode+ "\"},"
				+ AppUtils.buildRequestHeader(context) + "}";
		sb.append(body);
		sb.append("}");
		networkConnection.setPostText(sb.toString());

		// The full request text goes to the verbose log and the reply to the debug log. Both
		// include the values read from the request.
		Log.v(TAG, sb.toString());
		NetworkConnection.ConnectionResult result = networkConnection.execute();

		String resString = result.body;
		Log.d(TAG, resString);

		// The new Bundle is assigned before parsing, so a parse failure still leaves a fresh,
		// empty or partly filled Bundle in the static field.
		resultBundle = new Bundle();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(resString);
			if (jsonObject.has("head")) {
				String resultCode = jsonObject.getString("head");
				int resultcode = gson.fromJson(resultCode, ResponseHead.class).getResultcode();

				if (resultcode == 0) {
					String bodyStr = jsonObject.getString("body");
					JSONObject bodyObject = new JSONObject(bodyStr);
					String bodyData = bodyObject.getString("data");
					// Only the data object inside body is deserialized. Other body fields are
					// ignored.
					MeterRecordResult resultData = gson.fromJson(bodyData, MeterRecordResult.class);
					resultBundle.putParcelable("response_get_meterread_commit_data", resultData);
				} else {
					// The head text is deserialized a second time to read its error message.
					String result_msg = gson.fromJson(resultCode, ResponseHead.class).getErrormsg();
					resultBundle.putString("response_error_message", result_msg);
				}

				resultBundle.putInt("response_get_meterread_commit", resultcode);				
			}

		} catch (JSONException e){
			e.printStackTrace();
		}
		return resultBundle;
	}
}
