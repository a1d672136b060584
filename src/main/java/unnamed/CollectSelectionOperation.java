/*
 * Posts a JSON request built by the caller, taken unchanged from the Request's "json" string, to
 * the master controller and reports only the outcome. The reply head is decoded into
 * ResponseHeader, and its code is read from resultCode or resultcode. A nonzero code also adds the
 * server's message; no body is parsed. The Bundle is kept in the static resultBundle as well, and
 * every execute on any instance replaces it.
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

public class CollectSelectionOperation implements Operation {
    /**
     * Holds the Bundle from the latest execute on any instance; it is replaced before parsing
     * starts.
     */
    public static Bundle resultBundle;
    private final static String TAG = CollectSelectionOperation.class.getSimpleName();
    @Override
    public Bundle execute(Context context,Request request) {

        NetworkConnection conn = new NetworkConnection(context,
                "https://server.example/pmcs/masterController/ctrl.json");
        String json = request.getString("json");
        Log.v(TAG, "JSON------>" + json);
        conn.setPostText(json);
        conn.setSslValidationEnabled(true);
        String result = conn.execute().body;
        Log.v(TAG, "body------>" + result);
        resultBundle = new Bundle();

        try {
            JSONObject resultJsonObject = new JSONObject(result);
            String responseHeaderJson;
            if (resultJsonObject.has("head")) {
                responseHeaderJson = resultJsonObject.getString("head");
                Log.d("head", responseHeaderJson);
                Gson gson = new Gson();
                ResponseHeader responseHead = gson.fromJson(responseHeaderJson,
                        ResponseHeader.class);
                int resultCode;
                // Uses resultCode, falling back to resultcode when the first is null or empty;
                // {"resultcode":"3"} gives 3.
                String resultStr = responseHead.getResultCode();
                if (resultStr == null || resultStr.equals("")) {
                    resultCode = Integer.parseInt(responseHead.getResultcode());
                } else {
                    resultCode = Integer.parseInt(resultStr);
                }

                if (resultCode != 0) {
                    String errormsg = responseHead.getErrormsg();
                    resultBundle.putString(
                            "response_error_message", errormsg);
                }

                // Stored for success and failure alike, but only when the reply has a head.
                resultBundle.putInt(
                        "response_collect_selection",
                        resultCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultBundle;
    }

}
