/*
 * Loads one patrol record by id. execute posts a patroldetail request carrying the id and reads
 * the reply's head into a ResponseHead. Result code 0 turns body.data into a PatrolDetail stored
 * as a Serializable. Any other code returns the head's error message instead, and the code itself
 * is stored in both cases.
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

public class PatrolDetailOperation  implements Operation{
    private static final String tag = PatrolDetailOperation.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {
        // The id is sent as quoted text, so 7 goes out as "7".
        int id = request.getInt("PatrolDetailOperation_id");

        NetworkConnection networkConnection = new NetworkConnection(context, "https://server.example/pmcs/masterController/ctrl.json");

        networkConnection.setPostText(
                "{\"head\":{\"action\":\"patroldetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                        "\"data\":{" +
                        "\"id\":\"" + id + "\"" +
                        "}," +
                        AppUtils.buildRequestHeader(context)+
                        "}}");

        AppLog.logVerbose(tag, "request------>"+"{\"head\":{\"action\":\"patroldetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
                "\"data\":{" +
                "\"id\":\"" + id + "\"" +
                "}," +
                AppUtils.buildRequestHeader(context)+
                "}}");

        String googleresult = networkConnection.execute().body;

        AppLog.logInfo(tag, googleresult);
        Bundle bundle = new Bundle();


        try {
            JSONObject jsonObject = new JSONObject(googleresult);
            // A reply without a head, or one that is not JSON, returns an empty Bundle with no
            // bundle_extra_patrol_detail key.
            if (jsonObject.has("head")) {
                String headString = jsonObject.getString("head");
                Gson gson = new Gson();
                ResponseHead responseHead = gson.fromJson(headString, ResponseHead.class);
                int i = responseHead.getResultcode();
                if (i == 0) {
                    String parse = jsonObject.getString("body");
                    JSONObject jsonValue = new JSONObject(parse);
                    // The detail sits under body.data as a single object, not a list.
                    String content = jsonValue.getString("data");
                    gson = new Gson();
                    PatrolDetail detail = gson.fromJson(content, PatrolDetail.class);
                    // putSerializable only accepts a Serializable, so PatrolDetail must implement
                    // it.
                    bundle.putSerializable("response_patroldetail", detail);
                }else{
                    String error_messages = responseHead.getErrormsg();
                    bundle.putString("response_error_message",error_messages);
                }
                bundle.putInt("bundle_extra_patrol_detail", i);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }
}
