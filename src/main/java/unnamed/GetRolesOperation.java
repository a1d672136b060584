/*
 * Asks the server for the roles of a user in a given cell and returns them in a Bundle. execute
 * takes userid and cellid from the Request, embeds them in the head/body JSON envelope with the
 * getroles action, and posts it with SSL validation on. The reply head is mapped to a
 * ResponseHead. On a result code of 0, body.data is mapped to ProductItem, and only its roles and
 * telnumber fields are copied out as strings; on any other code the server's error message is
 * stored instead.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRolesOperation implements Operation {
    /**
     * Replaced by a new Bundle on each execute call and returned from it, so it reflects only the
     * latest call.
     */
    public static Bundle result;
    private static final String TAG = GetRolesOperation.class.getSimpleName();
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {

        String userId = request.getString("roles_operation_userid");
        String cellId = request.getString("roles_operation_cellid");

        // Create a rest client and proceed the request
        NetworkConnection networkConnection = new NetworkConnection(context, "https://api.service.example/pmcs/masterController/ctrl.json");

        // The data object holds userid and cellid. The AppUtils request-header fragment is
        // appended after it inside body, so that fragment must form valid key/value JSON on its
        // own.
        String jsonPostText = "{\"head\":{\"action\":\"getroles\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{" +
                "\"userid\":\"" + userId + "\"" + ","+"\"cellid\":\""+cellId+"\"" +
                "}," +
                AppUtils.buildRequestHeader(context) +
                "}}";

        networkConnection.setPostText(jsonPostText);

        Log.v(TAG, jsonPostText);

        networkConnection.setSslValidationEnabled(true);
        // Push the request data and retrieve the result
        NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

        // Generate the Bundle and the main object
        // based on the data retrieved from the server if any
        String body = connectionResult.body;
        Log.v(TAG, "body------------->" + body);
        result = new Bundle();
        JSONObject jsonObject;
        // A non-JSON reply, or one missing body or data, is caught here and the partly filled
        // Bundle is returned as it stands.
        try {
            jsonObject = new JSONObject(body);
            if (jsonObject.has("head")) {
                String head = jsonObject.getString("head");

                Gson gson = new Gson();
                ResponseHead responseHead = gson.fromJson(head, ResponseHead.class);
                int registResultCode = responseHead.getResultcode();
                if (registResultCode == 0) {
                    String body1 = jsonObject.getString("body");
                    JSONObject jsonBody = new JSONObject(body1);
                    String data = jsonBody.getString("data");
                    ProductItem productItem = new Gson().fromJson(data, ProductItem.class);
                    // Other ProductItem fields are dropped; callers see only these two strings.
                    result.putString("role",productItem.roles);
                    result.putString("telnumber",productItem.telnumber);
                } else {
                    // Extract the error
                    String error = responseHead.getErrormsg();
                    // Add the error to the Bundle
                    result.putString("response_error_message", error);
                }
                // bundle_extra_getroles holds the code: 0 means role and telnumber are set, and
                // non-zero means response_error_message is.
                result.putInt("bundle_extra_getroles", registResultCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }

}
