/*
 * Posts a JSON request prepared by the caller, under the Request key json, to the shared endpoint
 * and reduces the reply to a result code and, on failure, an error message. The head is decoded
 * into ResponseHeader, reading resultCode first and falling back to resultcode. The Bundle is also
 * published in the static resultBundle, which each call replaces.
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

public class OrderPayFeeOperation implements Operation{
	private final static String TAG=OrderPayFeeOperation.class.getSimpleName();
	/**
	 * Shared by all instances and replaced at the start of each parse, so readers see only the
	 * latest call's result.
	 */
	public static Bundle resultBundle;
	@Override
	public Bundle execute(Context context, Request request) {
		NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
		String json=request.getString("json");
		Log.v(TAG,"jsonReq--------->"+json);
		networkConnection.setPostText(json);
		networkConnection.setSslValidationEnabled(true);
		String body = networkConnection.execute().body;
		resultBundle = new Bundle();
		try {
			JSONObject jsonbody = new JSONObject(body);
			if(jsonbody.has("head")){
				String headJson = jsonbody.getString("head");
				Log.d("head",headJson);
				Gson gson = new Gson();
				ResponseHeader h2 = gson.fromJson(headJson, ResponseHeader.class);
				String rc = h2.getResultCode();
				// Example: if getResultCode() gives "" and getResultcode() gives "2", rc becomes
				// "2" and rcode 2; if both are empty or null, rcode stays 0 and counts as success.
				if (rc==null||rc.equals("")) {
					rc=h2.getResultcode();
				}
                int rcode = 0;
				if (rc!=null&&!"".equals(rc)) {
                    // A non-numeric code throws NumberFormatException, which the JSONException
                    // catch below does not handle.
                    rcode = Integer.parseInt(rc);
                }
                if(rcode!=0){
					String error_message = h2.getErrormsg();
					resultBundle.putString("response_error_message", error_message);
				}
				resultBundle.putInt("bundle_extra_orderPayFee", rcode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return resultBundle;
	}
}
