/*
 * Fetches the unit list for a building by sending the houseId request value as structId with
 * action getUnitList. On result code 0 the reply's body.list is returned as a raw JSON string.
 * Otherwise the server's error message is returned. The code is stored in both cases under
 * response_bundle_unit_code.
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

/**
 * 查询单元列表
 */
public class UnitInfoOperation implements Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        // Get the parameters
        String houseId = request.getString("houseId");

        final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");

        String header = "";
        // The value read under the key houseId is sent under the field name structId. The two
        // names must be kept apart when either side changes.
        header = "{\"head\":{\"action\":\"getUnitList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" + "},\"body\":{\"data\":{\"structId\":\"" + houseId + "\"},"
                + AppUtils.buildRequestHeader(context) + "}}";

        networkConnection.setPostText(header);
        android.util.Log.v("UnitInfoOperation", header);

        networkConnection.setSslValidationEnabled(true);

        // Send the HTTP request and parse the response
        final String body = networkConnection.execute().body;
        Log.i("UnitInfoOperation", body);

        Bundle bundle = new Bundle();

        try {
            JSONObject bodyObj = new JSONObject(body);
            if (bodyObj.has("head")) {
                String head = bodyObj.getString("head");
                ResponseHead responseHead = new Gson().fromJson(head, ResponseHead.class);
                int resultCode = responseHead.getResultcode();

                if (resultCode == 0) {
                    // On success the body must hold a list member. If it does not, a JSONException
                    // is thrown and the bundle is returned empty, with no result code either.
                    String bodybody = bodyObj.getString("body");
                    JSONObject returnData = new JSONObject(bodybody);
                    String listString = returnData.getString("list");
                    bundle.putString("hi_bundle_unit_info", listString);
                } else {
                    String errormsg = responseHead.getErrormsg();
                    bundle.putString("response_error_message", errormsg);
                }
                bundle.putInt("response_bundle_unit_code", resultCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
