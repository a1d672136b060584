/*
 * Fetches one user's address list from the shared controller endpoint and returns it in a Bundle
 * to the DataDroid request service. execute builds a JSON envelope with action getotoaddress and
 * the user id, posts it, then reads the response head through Gson's ResponseHead. On result code
 * 0 it turns body.list into AddressItem objects using AddressListTypeToken; on any other code it
 * stores the head's error message. The Bundle is also assigned to the static result field, which
 * each call replaces.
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

public class AddressListOperation implements Operation {

    /**
     * Holds the Bundle from the most recent execute call; each call assigns a fresh Bundle here
     * before parsing.
     */
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {
        String userId = request.getString("addresslistoperation_userid");

        final String url = "https://api.example/pmcs/masterController/ctrl.json";
        NetworkConnection networkConnection = new NetworkConnection(context, url);

        // The user id becomes a JSON string value, and buildRequestHeader's output is spliced in
        // as further members of body after the empty list.
        String postText = "{\"head\":{\"action\":\"getotoaddress\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""
                + userId + "\"},\"list\":[]," + AppUtils.buildRequestHeader(context) + "}}";

        networkConnection.setPostText(postText);
        networkConnection.setSslValidationEnabled(true);
        final NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

        final String json = httpResult.body;
        result = new Bundle();
        try {
            JSONObject rootObject = new JSONObject(json);
            // Without a head, the returned Bundle is empty and carries no code key.
            if (rootObject.has("head")) {
                final String headJson = rootObject.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headJson, ResponseHead.class);
                int code = head.getResultcode();

                if (code == 0) {
                    final String bodyJson = rootObject.getString("body");
                    JSONObject body_json = new JSONObject(bodyJson);
                    final String data_json = body_json.getString("list");
                    new Gson();
                    // The token subclass keeps List<AddressItem> at runtime, so Gson builds
                    // AddressItem elements rather than generic maps.
                    Type type = new AddressListTypeToken(this).getType();

                    List<AddressItem> addresslist = gson.fromJson(data_json, type);
                    // The cast works because Gson fills a List target with an ArrayList.
                    result.putParcelableArrayList("response_address_list", (ArrayList<? extends Parcelable>) addresslist);

                } else {
                    String msg = head.getErrormsg();
                    result.putString("response_error_message", msg);
                }
                // The code is stored on success and failure alike, so callers can check it before
                // reading the list or the error message.
                result.putInt("bundle_extra_address_list", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
