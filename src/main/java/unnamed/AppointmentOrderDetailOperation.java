/*
 * Fetches the detail of one booking order by id and returns it as a parcelable BookOrderDetail.
 * execute posts an obtainBookOrderDetail envelope and reads ResponseHead. On code 0 it parses
 * body.data with Gson; on any other code it stores the head's error message. The result code goes
 * under bundle_extra_login, the same key AppointmentServiceConfigOperation uses.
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

public class AppointmentOrderDetailOperation implements Operation {

    private static final String TAG = AppointmentOrderDetailOperation.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {

        String orderId = request.getString("orderId");

        final String url = "https://api.example/pmcs/masterController/ctrl.json";
        NetworkConnection networkConnection = new NetworkConnection(context, url);

        // 请求JSON
        String postText = "{\"head\":{\"action\":\"obtainBookOrderDetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"orderId\":\"" + orderId + "\"}," + AppUtils.buildRequestHeader(context) + "}}";
        networkConnection.setPostText(postText);
        networkConnection.setSslValidationEnabled(true);

        final NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

        final String json = httpResult.body;

        Bundle bundle = new Bundle();

        // Written only while ApiConfig.useTestServer is true.
        AppLog.logVerbose(TAG, "appointment service config response>>>" + json);
        try {

            JSONObject rootObject = new JSONObject(json);
            if (rootObject.has("head")) {
                final String headJson = rootObject.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headJson, ResponseHead.class);
                // getResultcode yields an int here, compared directly against 0 below.
                int code = head.getResultcode();

                if (code == 0) {
                    // 成功
                    final String bodyJson = rootObject.getString("body");
                    JSONObject body_json = new JSONObject(bodyJson);
                    final String data_json = body_json.getString("data");
                    // Reuses the Gson instance from the head parse; data must be a JSON object for
                    // BookOrderDetail to be filled.
                    BookOrderDetail serviceList = gson.fromJson(data_json, BookOrderDetail.class);
                    bundle.putParcelable("obtainBookOrderDetail", serviceList);

                } else {
                    String msg = head.getErrormsg();
                    bundle.putString("response_error_message", msg);
                }

                // Stored in both branches; a response without a head leaves the Bundle empty.
                bundle.putInt("bundle_extra_login", code);

            }

        } catch (JSONException e) {
            // A parse error ends processing, and whatever was already put is returned.
            e.printStackTrace();
        }
        return bundle;
    }
}
