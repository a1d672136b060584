/*
 * Posts a caller-built JSON request to the shared controller endpoint and turns the reply into a
 * Bundle for an activation call. The reply head decides the outcome. Code 0 leads into body.data,
 * whose own resultCode and resultMessage are copied out. Any other code copies the head's error
 * message. The head code goes under bundle_extra_login in both cases.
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

public class ActiveCouponOperation implements Operation {
    /**
     * Class-wide, so every execute call replaces it and it holds the Bundle of the most recent
     * call.
     */
    public static Bundle result;

    public ActiveCouponOperation() {
    }

    @Override
    public Bundle execute(Context context, Request request) {
        NetworkConnection mNetworkConnection = new NetworkConnection(context,
                "https://service.example/pmcs/masterController/ctrl.json");
        // The caller supplies the whole request text under "json"; nothing is added here.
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
                // Prefers the getResultCode string and falls back to getResultcode when that is
                // null or empty. Text that is not a number throws NumberFormatException, which the
                // JSONException catch does not handle.
                int resultCode = Integer.parseInt(resultCode2 == null || resultCode2.equals("") ? responseHeader.getResultcode() : resultCode2);
                if (resultCode == 0) {
                    // Body and data are read as text and parsed again; a missing key throws
                    // JSONException, which leaves the code key unset.
                    String bodyInfo = jObj.getString("body");
                    AppLog.logDebug("body", bodyInfo);
                    JSONObject jObj2 = new JSONObject(bodyInfo);
                    String data = jObj2.getString("data");
                    JSONObject jObj3 = new JSONObject(data);
                    String activeResultCode = jObj3.getString("resultCode");
                    String resultMessage = jObj3.getString("resultMessage");
                    result.putString("activecoupon_resultcode",
                            activeResultCode);
                    result.putString("activecoupon_resultmessage",
                            resultMessage);
                } else {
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
