/*
 * Posts a caller-built JSON request and returns the "list" of ContentBatch items from the reply,
 * echoing the request's "param_type" back under "response_selection_type". The header is read as
 * ResponseHeader; its result code may come from either of two accessors and is then parsed as an
 * int. Code 0 stores the list, built via SelectionDataTypeToken, under "response_selection_data";
 * other codes store the error message. The code goes under "response_selection".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSelectionDataOperation implements Operation {

	/**
	 * Static Bundle shared by all instances and replaced on every call.
	 */
	public static Bundle result;
	private final static String TAG = GetSelectionDataOperation.class
			.getSimpleName();

	public GetSelectionDataOperation() {

	}

	@Override
	public Bundle execute(Context context, Request request) {
		// Only logged and echoed back on success; it does not change the posted JSON, which comes
		// whole from "json".
		String paramType = request.getString("param_type");
		Log.v(TAG, "paramType----->" + paramType);
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://service.example/pmcs/masterController/ctrl.json");
		String json = request.getString("json");
		Log.v(TAG, "JSON------>" + json);
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		String response = networkConnection.execute().body;
		Log.v(TAG, "body------>" + response);
		result = new Bundle();
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("head")) {
				String head = object.getString("head");
				Gson gson = new Gson();
				ResponseHeader resHead = gson.fromJson(head,
						ResponseHeader.class);
				String resultCode = resHead.getResultCode();
				// The second accessor is the fallback when the first gives null or an empty
				// string.
				if (resultCode == null || resultCode.equals("")) {
					resultCode = resHead.getResultcode();
				}
				// A code that is not a number throws NumberFormatException, which the
				// JSONException handler does not catch.
				int resultcode = Integer.parseInt(resultCode);
				if (resultcode == 0) {
					String body = object.getString("body");
					JSONObject jobject = new JSONObject(body);
					String list = jobject.getString("list");
					List<ContentBatch> batchList = gson.fromJson(list,
							new SelectionDataTypeToken(this).getType());
					result.putSerializable("response_selection_data",
							(Serializable) batchList);
					// Put only on success, so a failed reply carries no type.
					result.putString("response_selection_type", paramType);

				} else {
					String errormsg = resHead.getErrormsg();
					result.putString("response_error_message", errormsg);

				}
				result.putInt("response_selection", resultcode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

}
