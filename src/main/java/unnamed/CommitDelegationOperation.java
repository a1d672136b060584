/*
 * Sends a JSON string supplied by the caller to the master controller and returns only the result
 * status. execute posts the Request's "json" text over HTTPS, decodes the reply head with Gson
 * into ResponseHead, and stores its integer code under "bundle_extra_login". Any nonzero code also
 * adds the server's message.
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

public class CommitDelegationOperation implements Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        String json = request.getString("json");

        NetworkConnection conn = new NetworkConnection(context,
                "https://server.example/pmcs/masterController/ctrl.json");
        conn.setPostText(json);
        conn.setSslValidationEnabled(true);
        String result = conn.execute().body;
        Log.i("CommitDelegationOperation", result);
        Bundle resultBundle = new Bundle();

        try {
            JSONObject jObject = new JSONObject(result);
            // If the reply is not JSON or has no "head", the returned Bundle is empty.
            if (jObject.has("head")) {
                String headStr = jObject.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headStr, ResponseHead.class);
                int resultCode = head.getResultcode();
                if (resultCode != 0) {
                    resultBundle.putString("response_error_message", head.getErrormsg());
                }
                resultBundle.putInt("bundle_extra_login", resultCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBundle;
    }

}
