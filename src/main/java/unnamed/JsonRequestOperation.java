/*
 * Posts the JSON text passed in the request under "json" to the shared controller endpoint and
 * turns the reply's "head" object into a status bundle. Gson parses the head into ResponseHeader.
 * The code comes from getResultCode, or from getResultcode when the first is null or empty, and is
 * then parsed as an integer. A non-zero code also stores the header's error message. Each call
 * replaces the bundle held in the static resultBundle field.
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

public class JsonRequestOperation implements Operation {

	private static final String logTag = JsonRequestOperation.class
			.getSimpleName();

	public static Bundle resultBundle;

	@Override
	public Bundle execute(Context context, Request request) {

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://server.example/pmcs/masterController/ctrl.json");
		String jsonReq = request.getString("json");
		Log.v(logTag, "jsonReq------------>" + jsonReq);

		networkConnection.setPostText(jsonReq);
		networkConnection.setSslValidationEnabled(true);

		String responseBody = networkConnection.execute().body;

		resultBundle = new Bundle();

		try {

			JSONObject jsonObj = new JSONObject(responseBody);
			if (jsonObj.has("head")) {

				String headContent = jsonObj.getString("head");
				Log.d("head", headContent);
				Gson gson = new Gson();
				ResponseHeader header = gson.fromJson(headContent,
						ResponseHeader.class);
				String resultCode = header.getResultCode();
				// Falling back to the lower-case getter accepts either spelling of the code field
				// in the reply. If the code is null in both getters or is not numeric,
				// Integer.parseInt throws NumberFormatException, which is not a JSONException and
				// so leaves this method.
				if (resultCode == null || resultCode.equals("")) {
					resultCode = header.getResultcode();
				}

				int resultcode = Integer.parseInt(resultCode);

				if (resultcode != 0) {
					// 失败
					String errorMsg = header.getErrormsg();
					resultBundle.putString("response_error_message", errorMsg);
				}

				// The code is stored on success too, so callers tell the outcome from
				// "bundle_extra_login"; for example, a code of "2" gives 2 plus an error message.
				resultBundle.putInt("bundle_extra_login", resultcode);

			}

		} catch (JSONException e) {
			// A malformed body or a missing head stops parsing here, and the bundle is returned
			// with only the keys already set, possibly none.
			e.printStackTrace();
		}

		return resultBundle;
	}

}
