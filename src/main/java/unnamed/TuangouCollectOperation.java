/*
 * Posts JSON built by the caller to the master controller and returns the GroupBuyInfo list from
 * the body's "list" under "tuangoucollect". A failing code gives the server's message instead. The
 * code, read from resultCode or resultcode, goes under "bundle_extra_login". The Bundle is also
 * kept in the static resultBundle, which every call on any instance replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TuangouCollectOperation implements Operation {

    /**
     * Holds the Bundle from the latest execute on any instance; it is replaced before parsing
     * starts.
     */
    public static Bundle resultBundle;

    @Override
    public Bundle execute(Context context, Request request) {

        NetworkConnection conn = new NetworkConnection(context,
                "https://server.example/pmcs/masterController/ctrl.json");
        conn.setPostText(request.getString("json"));
        conn.setSslValidationEnabled(true);
        String result = conn.execute().body;
        resultBundle = new Bundle();

        try {
            JSONObject resultJsonObject = new JSONObject(result);
            String responseHeaderJson;
            if (resultJsonObject.has("head")) {
                responseHeaderJson = resultJsonObject.getString("head");
                AppLog.logDebug("head", responseHeaderJson);
                Gson gson = new Gson();
                ResponseHeader responseHead = gson.fromJson(responseHeaderJson,
                        ResponseHeader.class);
                int resultCode;
                // Uses resultCode, falling back to resultcode when the first is null or empty;
                // {"resultcode":"2"} gives 2.
                String resultStr = responseHead.getResultCode();
                if (resultStr == null || resultStr.equals("")) {
                    resultCode = Integer.parseInt(responseHead.getResultcode());
                } else {
                    resultCode = Integer.parseInt(resultStr);
                }
                if (resultCode == 0) {
                    String responseBodyJson = resultJsonObject.getString("body");
                    AppLog.logDebug("body", responseBodyJson);
                    JSONObject jsonObject = new JSONObject(responseBodyJson);
                    // A success reply without "list" throws here, so the Bundle holds neither a
                    // list nor the result code.
                    String couponList = jsonObject.getString("list");
                    List<GroupBuyInfo> newcoupon = gson.fromJson(couponList,
                            new TuangouCollectTypeToken(this).getType());

                    // Gson returns an ArrayList for a List target, which is what makes the
                    // Serializable cast work.
                    resultBundle.putSerializable("tuangoucollect",
                            (Serializable) newcoupon);

                } else {
                    String errormsg = responseHead.getErrormsg();
                    resultBundle.putString(
                            "response_error_message", errormsg);
                }

                resultBundle
                        .putInt("bundle_extra_login", resultCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultBundle;
    }

}
