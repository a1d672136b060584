/*
 * Fetches one partner's shop details using the action named by ApiConfig.obtainPartnersPath,
 * sending partnerId, city and cellId. On code 0, Gson turns body.data into a single PartnerInfo,
 * which is stored as a Parcelable under response_shopinfo_data. Other codes store the error
 * message. The code goes under response_shopinfo. The Bundle is also assigned to the public static
 * result field, which each call replaces.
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

public class ShopInfoOperation implements Operation {

    private static final String logTag = ShopInfoOperation.class.getSimpleName();
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {
        String city = request.getString("shopinfo_city");
        String cellId = request.getString("shopinfo_cellid");
        String partnerId = request.getString("shopinfo_partnerid");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
        String body = "{\"head\":{\"action\":\"" + ApiConfig.obtainPartnersPath + "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                "\"data\":{" +
                "\"partnerId\":\"" + partnerId + "\"," +
                "\"city\":\"" + city + "\",\"cellId\":\"" + cellId + "\"}," + AppUtils.buildRequestHeader(context) + "}}";
        networkConnection.setPostText(body);
        // The full request goes to standard output, while the reply is logged through AppLog.
        System.out.println(body);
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
                    JSONObject object2 = new JSONObject(bodyStr2);
                    // data is read as text and then parsed and re-serialized by JSONObject before
                    // Gson sees it. A data value that is not a JSON object, such as an array or
                    // null, throws here and leaves the code unset.
                    String strRet = object2.getString("data");
                    PartnerInfo info = null;
                    info = gson.fromJson(new JSONObject(strRet).toString(), PartnerInfo.class);
                    result.putParcelable("response_shopinfo_data", info);
                } else {
                    String errorMsg = head.getErrormsg();
                    result.putString("response_error_message", errorMsg);
                }
                // The code is stored whenever the reply has a head, zero included.
                result.putInt("response_shopinfo", resultcode);
            }
        } catch (JSONException e) {
            // Parse errors are printed, and the static field keeps the partial Bundle.
            e.printStackTrace();
        }
        return result;
    }

}
