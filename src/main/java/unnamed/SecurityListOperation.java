/*
 * Retrieves security items for one cell through the getsecurity action. Gson deserializes
 * body.list into List<SecurityItem> via SecurityListTypeToken, and the items are returned under
 * response_security_list. Failures carry response_error_message instead. The code is stored under
 * bundle_extra_security_list. Each call also replaces the public static result field, so after a
 * call it holds that call's Bundle until the next one.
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

public class SecurityListOperation implements Operation {

    /**
     * null until execute first runs. It is then replaced by a new Bundle on every call.
     */
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {
        String cellId = request.getString("security_list_operation_cellid");
        NetworkConnection networkConnection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
        // cellId is sent as a quoted string under data.cellid. The shared header fields follow
        // data inside body.
        String body = "{\"head\":{\"action\":\"getsecurity\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"cellid\":\""+cellId+"\"},"+ AppUtils.buildRequestHeader(context) +"}}";
        networkConnection.setPostText(body);
        networkConnection.setSslValidationEnabled(true);
        // Neither the request nor the reply is logged here, unlike the sibling operations.
        NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
        String rspStrStr = serverRsp.body;
        result = new Bundle();
        JSONObject objectInfo = null;
        try {
            objectInfo = new JSONObject(rspStrStr);
            if (objectInfo.has("head")) {
                String bodyStr = objectInfo.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(bodyStr, ResponseHead.class);
                int resultcode = head.getResultcode();
                if (resultcode == 0) {
                    String bodyStr2 = objectInfo.getString("body");
                    JSONObject object = new JSONObject(bodyStr2);
                    String strRet = object.getString("list");
                    // Creates a second default Gson. The earlier instance has the same default
                    // settings, so the result is unchanged.
                    gson = new Gson();
                    // The TypeToken subclass preserves the SecurityItem element type for Gson at
                    // runtime.
                    Type listTypeToken = new SecurityListTypeToken(this).getType();
                    List clist = gson.fromJson(strRet, listTypeToken);
                    result.putParcelableArrayList("response_security_list", (ArrayList<? extends Parcelable>) clist);
                } else {
                    String errorMsg = head.getErrormsg();
                    result.putString("response_error_message", errorMsg);
                }
                // The code is stored under bundle_extra_security_list whenever a head exists.
                result.putInt("bundle_extra_security_list", resultcode);
            }
        } catch (JSONException e) {
            // Parse errors are printed, leaving the static field with a partial Bundle.
            e.printStackTrace();
        }
        return result;
    }

}
