/*
 * Posts a request built by the caller and decodes the reply's list into PartnerAdInfo objects. It
 * does not assemble an envelope: the Request's json string is sent as-is, so the caller must
 * supply the head, action and header fields. The Bundle is also kept in the public static field
 * result. Each call replaces that field, so after a call it holds that call's Bundle until the
 * next one.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveMoneyListOperation implements Operation {

    private static final String logTag = SaveMoneyListOperation.class.getSimpleName();
    /**
     * Reassigned to a fresh empty Bundle before the reply is parsed and then filled in place.
     * Before the first execute it is null.
     */
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {
        // This whole string becomes the POST body, with no wrapping.
        String params = request.getString("json");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
        networkConnection.setPostText(params);
        AppLog.logVerbose(logTag, params);
        networkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
        String rspStrStr = serverRsp.body;
        AppLog.logDebug(logTag, rspStrStr);
        result = new Bundle();
        Gson gson = new Gson();
        JSONObject objectInfo = null;
        try {
            objectInfo = new JSONObject(rspStrStr);
            if (objectInfo.has("head")) {
                String bodyStr = objectInfo.getString("head");
                ResponseHead head = gson.fromJson(bodyStr, ResponseHead.class);
                int resultcode = head.getResultcode();
                if (resultcode == 0) {
                    String bodyStr2 = objectInfo.getString("body");
                    JSONObject object = new JSONObject(bodyStr2);
                    String strRet = object.getString("list");
                    // The TypeToken subclass carries List<PartnerAdInfo> to Gson at runtime, so
                    // elements are built as PartnerAdInfo.
                    Type listTypeToken = new SaveMoneyListTypeToken(this).getType();
                    List listRet = gson.fromJson(strRet, listTypeToken);
                    result.putParcelableArrayList("response_savemoney_data", (ArrayList<? extends Parcelable>) listRet);
                } else {
                    String errorMsg = head.getErrormsg();
                    result.putString("response_error_message", errorMsg);
                }
                // On any reply with a head, the code is stored under response_savemoney, zero
                // included.
                result.putInt("response_savemoney", resultcode);
            }
        } catch (JSONException e) {
            // Parse errors are printed, and the static field keeps the partial Bundle.
            e.printStackTrace();
        }
        return result;
    }

}
