/*
 * Submits an auction order. The user, address and activity ids are read from the request and
 * wrapped in the shared head/body JSON envelope with action auctionOrder, then POSTed to the
 * controller endpoint. Gson maps the reply's head into ResponseHead. Its result code is copied
 * into the returned bundle, along with the server's error message when that code is non-zero. A
 * reply that fails JSON parsing is printed and leaves the bundle empty instead of throwing.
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
 * 拍卖提交订单
 */
public class AuctionOrderOperation implements Operation {
    private static final String logTag = AuctionOrderOperation.class.getSimpleName();

    /**
     * extra user id
     */
    public static String userIdKey = "userId";

    /**
     * extra address id
     */
    public static String addrIdKey = "addrId";

    /**
     * extra activityId
     */
    public static String activityIdKey = "activityId";

    @Override
    public Bundle execute(Context context, Request request) {
        String userId = request.getString(userIdKey);
        String addrId = request.getString(addrIdKey);
        String activityId = request.getString(activityIdKey);

        // The ids go between quotes as they are. The buildRequestHeader fragment follows the data
        // object as a further member of body, so it must be a key/value fragment for the posted
        // text to be valid JSON.
        String header = "{\"head\":{\"action\":\"auctionOrder\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\""
                + "},\"body\":{\"data\":{\"userId\":\"" + userId + "\",\"addrId\":\"" + addrId + "\"" + ",\"activityId\":\"" + activityId + "\"},"
                + AppUtils.buildRequestHeader(context) + "}}";

        final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
        networkConnection.setPostText(header);
        AppLog.logVerbose(logTag, header);
        networkConnection.setSslValidationEnabled(true);

        // Send the HTTP request and parse the response
        final String body = networkConnection.execute().body;
        AppLog.logDebug(logTag, body);

        Bundle bundle = new Bundle();
        try {
            JSONObject bodyObj = new JSONObject(body);
            if (bodyObj.has("head")) {
                String head = bodyObj.getString("head");
                ResponseHead responseHead = new Gson().fromJson(head, ResponseHead.class);
                int resultcode = responseHead.getResultcode();
                if (resultcode != 0) {
                    String errormsg = responseHead.getErrormsg();
                    bundle.putString("response_error_message", errormsg);
                }
                // The code is stored under bundle_extra_login even on success (0). A reply without
                // a head yields an empty bundle.
                bundle.putInt("bundle_extra_login", resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }
}
