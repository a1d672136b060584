/*
 * Posts a caller-built JSON string unchanged and reports only the outcome. execute takes the
 * complete request text from the Request's json key, logs it and posts it with SSL validation on.
 * It then maps the reply head to a ResponseHeader and stores the head's result code as an int
 * under response_report_selection, adding the error message when the code is non-zero. No body
 * data is ever returned.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RawJsonPostOperation implements Operation {
    /**
     * Replaced on each execute call and returned from it.
     */
    public static Bundle result;
    private static final String TAG = RawJsonPostOperation.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        // Extract the post data from the request
        NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");
        // The caller supplies the whole envelope, including head, action and any request header;
        // nothing is added here.
        String jsonPostText = request.getString("json");
        AppLog.logVerbose(TAG, "JSON------>" + jsonPostText);
        networkConnection.setPostText(jsonPostText);
        networkConnection.setSslValidationEnabled(true);
        // Push the request data and retrieve the result
        NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();
        // Generate the Bundle based on the data retrieved from the server if any
        String body = connectionResult.body;
        AppLog.logVerbose(TAG, "body------>" + body);
        result = new Bundle();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
            if (jsonObject.has("head")) {
                String  head = jsonObject.getString("head");
                AppLog.logDebug("head", head);
                Gson gson = new Gson();
                ResponseHeader responseHeader =  gson.fromJson(head, ResponseHeader.class);
                // getResultCode is tried first, and getResultcode is the fallback when it gives
                // null or an empty string.
                String tempResultCode = responseHeader.getResultCode();
                if (tempResultCode == null || tempResultCode.equals("")) {
                    tempResultCode = responseHeader.getResultcode();
                }
                // A code that is not a decimal integer, or null from both getters, makes
                // Integer.parseInt throw NumberFormatException, which the JSONException handler
                // below does not catch.
                int resultCode = Integer.parseInt(tempResultCode);
                if(resultCode != 0) {
                    String error = responseHeader.getErrormsg();
                    result.putString("response_error_message", error);
                }
                // On success this is the only entry: response_report_selection is 0 and no error
                // message is set.
                result.putInt("response_report_selection", resultCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
