/*
 * Checks for an app update by sending type and version with action update after a fixed
 * three-second pause. On result code 0, body.data is parsed into a VersionInfo and stored as a
 * parcelable. The result bundle is also assigned to the static responseBundle, and each call
 * replaces it.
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

/**
 * 版本更新
 *
 */
public class UpdateVersionOperation implements Operation {
    private static final String logTag = UpdateVersionOperation.class.getSimpleName();

    /**
     * This field is shared by every instance. Each call replaces it with a new empty bundle before
     * parsing, so a reader may see it empty while a call is still in progress.
     */
    public static Bundle responseBundle;

    @Override
    public Bundle execute(Context context, Request request) {
        String type = request.getString("update_version_operation_type");
        String version = request.getString("update_version_operation_version");

        final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
        String header = "{\"head\":{\"action\":\"update\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" + "},\"body\":" +
                "{\"data\":{\"type\":\"" + type + "\",\"version\":\"" + version + "\"}," +
                AppUtils.buildRequestHeader(context) +"}" + "}";
        networkConnection.setPostText(header);
        // The logged text leaves out the buildRequestHeader fragment, so it differs from what is
        // actually posted.
        AppLog.logVerbose(logTag, "{\"head\":{\"action\":\"update\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" + "},\"body\":" +
                "{\"data\":{\"type\":\"" + type + "\",\"version\":\"" + version + "\"}}" + "}");
        try {
            // This blocks the calling thread for 3000 ms before the request is sent. An interrupt
            // ends the wait early; it is only printed, and the thread's interrupt status stays
            // cleared.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        networkConnection.setSslValidationEnabled(true);

        // Send the HTTP request and parse the response
        final String body = networkConnection.execute().body;
        AppLog.logVerbose(logTag, body);

        responseBundle = new Bundle();

        try {
            JSONObject bodyObj = new JSONObject(body);
            int resultcode = -1;
            if(bodyObj.has("head")){
                String head = bodyObj.getString("head");
                Gson gson = new Gson();
                ResponseHead responseHead = gson.fromJson(head, ResponseHead.class);
                resultcode = responseHead.getResultcode();
                if(resultcode == 0){
                	String bodybody = bodyObj.getString("body");
                	JSONObject dataObject = new JSONObject(bodybody);
                	String messageString = dataObject.getString("data");
                	VersionInfo messages = gson.fromJson(messageString, VersionInfo.class);
                	responseBundle.putParcelable("response_update_version", messages);
                }
                // The code is stored under bundle_extra_update_version even when it is non-zero,
                // and no error message is copied.
                responseBundle.putInt("bundle_extra_update_version", resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return responseBundle;
    }
}
