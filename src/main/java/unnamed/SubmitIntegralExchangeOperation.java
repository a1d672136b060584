/*
 * Submits a points-exchange request with user, activity, gift and order ids. The request keys are
 * exposed as public static fields so that callers and this operation use the same names. The ids
 * go into a submitIntegralExchange envelope, and Gson maps the reply's head into ResponseHead. The
 * returned bundle carries the result code and, when that code is non-zero, the server's error
 * message.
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
 * 积分兑换申请
 *
 */
public class SubmitIntegralExchangeOperation implements Operation {

    /**
     * extra activity id
     */
    public static String activityIdKey = "activityId";

    /**
     * extra user id
     */
    public static String userIdKey = "userId";

    /**
     * extra gift id
     */
    public static String giftIdKey = "giftId";

    /**
     * extra orderId
     */
    public static String orderIdKey = "orderId";

    @Override
    public Bundle execute(Context context, Request request) {
        String activityId = request.getString(activityIdKey);
        String userId = request.getString(userIdKey);
        String giftId = request.getString(giftIdKey);
        String orderId = request.getString(orderIdKey);

        // The four ids go between quotes unchanged. The buildRequestHeader fragment follows the
        // data object inside body.
        String header = "{\"head\":{\"action\":\"submitIntegralExchange\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\""
                + "},\"body\":{\"data\":{\"userId\":\"" + userId + "\",\"activityId\":\"" + activityId + "\""
                + ",\"giftId\":\"" + giftId + "\",\"orderId\":\"" + orderId + "\"},"
                + AppUtils.buildRequestHeader(context) + "}}";

        final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
        networkConnection.setPostText(header);
        networkConnection.setSslValidationEnabled(true);

        // Send the HTTP request and parse the response
        final String body = networkConnection.execute().body;
        AppLog.logDebug("SubmitIntegralExchangeOperation", body);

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
                // The code is stored even on success (0). Callers should read
                // response_error_message only when the code is non-zero.
                bundle.putInt("bundle_extra_login", resultcode);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is printed, and the caller gets an empty bundle.
            e.printStackTrace();
        }

        return bundle;
    }
}
