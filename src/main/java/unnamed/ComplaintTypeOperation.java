/*
 * Fetches the list of complaint types and returns it as a parcelable list in a Bundle. The request
 * carries only the action named by ApiConfig.obtainComplainTypePath plus the shared header block
 * from AppUtils, with no data object. When the reply head has code 0, the body's list is parsed
 * into ComplaintType objects; otherwise the head's error message is copied. The code is stored
 * under response_complaints_type unless JSON parsing throws first.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  投诉类型
 */

public class ComplaintTypeOperation implements Operation{

    /**
     * Class-wide, overwritten on each execute, so it refers to the latest call's Bundle.
     */
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {

        NetworkConnection mNetworkConnection = new NetworkConnection(context,
                "https://service.example/pmcs/masterController/ctrl.json");
        mNetworkConnection.setPostText("{\"head\":{\"action\":\"" + ApiConfig.obtainComplainTypePath + "\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + AppUtils.buildRequestHeader(context)
                + "}}");
        // Logs a separately concatenated copy of the request text.
        Log.v("com.jalnovia.skycover.operation.ComplaintTypeOperation", "{\"head\":{\"action\":\"" + ApiConfig.obtainComplainTypePath + "\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + AppUtils.buildRequestHeader(context)
                + "}}");
        mNetworkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult handle = mNetworkConnection.execute();
        String body = handle.body;
        Log.v("com.jalnovia.skycover.operation.ComplaintTypeOperation", "body------------------------>" + body.toString());
        result = new Bundle();
        try {
            JSONObject jObj = new JSONObject(body.toString());
            // A reply without a head returns an empty Bundle.
            if (jObj.has("head")) {
                String head = jObj.getString("head");
                Gson gson = new Gson();
                ResponseHead responseHead = gson.fromJson(head, ResponseHead.class);
                int resultCode = responseHead.getResultcode();
                if (resultCode == 0) {
                    String bodyInfo = jObj.getString("body");
                    jObj = new JSONObject(bodyInfo);
                    // A missing list key throws JSONException, leaving out both the data and the
                    // code.
                    String complainttype_list = jObj.getString("list");
                    ArrayList<ComplaintType> data = new ArrayList<ComplaintType>();
                    // The token yields List<ComplaintType>; Gson builds an ArrayList for it, which
                    // the parcelable-list cast below depends on.
                    List<ComplaintType> mComplaintsType = gson.fromJson(complainttype_list,
                            new ComplaintTypeTypeToken(this).getType());
                    result.putParcelableArrayList(
                            "response_complaints_type_data",
                            (ArrayList<? extends android.os.Parcelable>) mComplaintsType);
                } else {
                    String errormsg = responseHead.getErrormsg();
                    result.putString("response_error_message", errormsg);
                }
                result.putInt("response_complaints_type", resultCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
