/*
 * Posts a caller-built login request to the controller endpoint and reports the outcome in a
 * Bundle. The reply head decides the result. Its code is stored under bundle_extra_login, and a
 * non-zero code also stores the head's error message; the reply body is not read.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOperation implements Operation {
    /**
     * Class-wide, so every execute overwrites it with the latest Bundle.
     */
    public static Bundle result;

    public LoginOperation() {
    }

    @Override
    public Bundle execute(Context context, Request request) {
        NetworkConnection mNetworkConnection = new NetworkConnection(context,
                "https://service.example/pmcs/masterController/ctrl.json");
        // The complete request text comes from the "json" extra.
        String json = request.getString("json");
        mNetworkConnection.setPostText(json);
        mNetworkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult handle = mNetworkConnection.execute();
        String body = handle.body;
        result = new Bundle();
        try {
            JSONObject jObj = new JSONObject(body);
            if (jObj.has("head")) {
                String string = jObj.getString("head");
                AppLog.logDebug("head", string);
                Gson gson = new Gson();

                ResponseHeader responseHeader = gson.fromJson(string, ResponseHeader.class);
                String resultCode2 = responseHeader.getResultCode();
                // Uses the getResultCode string unless it is null or empty, then getResultcode;
                // e.g. "" and "3" give 3. Non-numeric text throws NumberFormatException, outside
                // the JSONException catch.
                int resultCode = Integer.parseInt(resultCode2 == null || resultCode2.equals("")
                        ? responseHeader.getResultcode()
                        : resultCode2);
                if (resultCode != 0) {
                    String errormsg = responseHeader.getErrormsg();
                    result.putString("response_error_message", errormsg);
                }
                result.putInt("bundle_extra_login", resultCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

}
