/*
 * Requests a payment signature for an order and returns the signing fields in a Bundle. execute
 * copies orderid, subject, orderType and type from the request into instance fields. It picks one
 * of two paySign endpoints by type and sends the first three as parameters rather than as a JSON
 * envelope. The response is flat JSON: a string code of "0" yields resultSign, partner, seller_id
 * and notify_url under separate keys, each only if present, and otherwise msg becomes the error
 * message. The Bundle is also left in the static result field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AiPaySignOperation implements Operation {

    private static final String TAG = AiPaySignOperation.class.getSimpleName();
    /**
     * These fields are overwritten at the start of each execute, so they hold only the latest
     * request's values.
     */
    private String orderId = "";
    private String subject = "";
    private String orderType = "";
    private String type = "";
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {

        // 商品订单号
        orderId = request.getString("orderid");
        subject = request.getString("subject");
        orderType = request.getString("orderType");
        type = request.getString("type");
        final String url;
        NetworkConnection networkConnection;
        // Type "0" selects the first endpoint; null or any other value selects the second.
        if (type != null && type.equals("0")) {

            url = "https://api.example/pmcs/commonZfbPayController/paySign.json";

            networkConnection = new NetworkConnection(context, url);

        } else {
            url = "https://api.example/pmcs/commonWyZFBPayController/paySign.json";

            networkConnection = new NetworkConnection(context, url);

        }
        // 请求JSON
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("subject", subject);
        map.put("orderType", orderType);

        // Parameters go through setParameters instead of setPostText, so this request has no
        // head/body wrapper.
        networkConnection.setParameters(map);
        networkConnection.setSslValidationEnabled(true);

        final NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

        final String json = httpResult.body;

        // Emitted only while ApiConfig.useTestServer is true, through AppLog.
        AppLog.logVerbose(TAG, "body------------------------>" + json.toString());

        result = new Bundle();
        try {

            JSONObject rootObject = new JSONObject(json);
            // Here the code is read as a string and compared with "0", unlike the operations that
            // read an int from ResponseHead.
            if (rootObject.has("code")) {
                final String codeJson = rootObject.getString("code");

                if (codeJson.equals("0")) {
                    if (rootObject.has("resultSign")) {
                        String resultSign = rootObject.getString("resultSign");
                        result.putString("response_aipaysign_data", resultSign);
                    }
                    if (rootObject.has("partner")) {
                        String partner = rootObject.getString("partner");
                        result.putString("response_aipay_partner", partner);
                    }
                    if (rootObject.has("seller_id")) {
                        String sellerId = rootObject.getString("seller_id");
                        result.putString("response_aipay_sellerid", sellerId);
                    }
                    if (rootObject.has("notify_url")) {
                        String notifyUrl = rootObject.getString("notify_url");
                        // Readers of this Bundle must use this exact key spelling.
                        result.putString("response_aipay_notifynrl", notifyUrl);
                    }
                } else if (rootObject.has("msg")) {
                    String msg = rootObject.getString("msg");
                    result.putString("response_error_message", msg);
                }
                // The code string is stored in every parsed case, including failure, so it can be
                // checked first.
                result.putString("response_aipaysign_code", codeJson);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
