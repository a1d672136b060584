/*
 * Sends an editProblemState request for one problem and reports the server's verdict. proId, type
 * and state from the Request are joined as text into a JSON envelope: a head naming the action,
 * and a body holding a data object plus the fields from AppUtils.buildRequestHeader. The reply's
 * head is decoded with Gson into ResponseHead. The returned Bundle carries only the result code
 * and, for non-zero codes, the error message.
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

public class EditProblemStateOperation implements Operation {

    @Override
    public Bundle execute(Context context, Request request) {
        String proId = request.getString("proId");
        String state = request.getString("state");
        String type = request.getString("type");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
        String firstPart = "{\"head\":{\"action\":\"";
        String operationType = "editProblemState";
        String resultCode = "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"proId\":\"";
        String mid = "\",\"type\":\"";
        String stateStr = "\",\"state\":\"";
        // endPart closes the data object, appends the shared header fields as siblings of data
        // inside body, then closes body and the outer object. buildRequestHeader's output
        // therefore has to be bare key/value pairs without surrounding braces.
        String endPart = "\"}," + AppUtils.buildRequestHeader(context) + "}}";
        // The resulting data object holds proId, type and state in that order, each sent as a
        // quoted string.
        String body = firstPart + operationType + resultCode + proId + mid + type + stateStr + state + endPart;
        networkConnection.setPostText(body);
        Log.v("UnitInfoOperation", body);
        networkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
        String rspStrStr = serverRsp.body;
        Log.i("UnitInfoOperation", rspStrStr);
        Bundle result = new Bundle();
        JSONObject objectInfo = null;
        try {
            objectInfo = new JSONObject(rspStrStr);
            if (objectInfo.has("head")) {
                String bodyStr = objectInfo.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(bodyStr, ResponseHead.class);
                int resultcode = head.getResultcode();
                if (resultcode != 0) {
                    String errorMsg = head.getErrormsg();
                    result.putString("response_error_message", errorMsg);
                }
                // The code is stored even when it is zero. A reply without a head, or one that
                // fails to parse, returns an empty Bundle with no code key.
                result.putInt("response_bundle_code", resultcode);
            }
        } catch (JSONException e) {
            // A malformed reply is only printed here, and the Bundle built so far is still
            // returned.
            e.printStackTrace();
        }
        return result;
    }

}
