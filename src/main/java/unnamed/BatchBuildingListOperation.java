/*
 * Asks the master controller for the batch list and the batch-building list of the community
 * currently chosen in the app. execute builds a JSON envelope with action "getBatchBuildingList"
 * and posts it over HTTPS. Gson decodes the reply head to choose between success and error. On
 * success both lists are passed on as raw JSON strings, so the receiver does its own parsing.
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

public class BatchBuildingListOperation implements Operation {

    private final static String TAG = BatchBuildingListOperation.class
            .getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {

        // The Request is not read; the cell id comes from stored app state, so the result depends
        // on whichever community is chosen at the time this runs.
        String cellId = AppUtils.getChoseCommunityId(context);

        NetworkConnection conn = new NetworkConnection(context,
                "https://server.example/pmcs/masterController/ctrl.json");

        // The body's data holds only cellId, and the output of buildRequestHeader follows it
        // inside the same body object.
        String requestText = "{\"head\":{\"action\":\"getBatchBuildingList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":"
                + "{\"data\":{\"cellId\":\""
                + cellId + "\"}," + AppUtils.buildRequestHeader(context)
                + "}}";

        conn.setPostText(requestText);
        Log.v(TAG, "{\"head\":{\"action\":\"getBatchBuildingList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":"
                + "{\"data\":{\"cellId\":\""
                + cellId + "\"}," + AppUtils.buildRequestHeader(context)
                + "}}");

        conn.setSslValidationEnabled(true);

        String result = conn.execute().body;

        Log.v(TAG, result);

        Bundle bundle = new Bundle();

        try {
            JSONObject jObject = new JSONObject(result);

            if (jObject.has("head")) {
                String headStr = jObject.getString("head");
                Gson gson = new Gson();
                ResponseHead head = gson.fromJson(headStr, ResponseHead.class);
                int resultCode = head.getResultcode();

                if (resultCode == 0) {
                    String bodyStr = jObject.getString("body");

                    JSONObject bodyObj = new JSONObject(bodyStr);
                    // getJSONObject throws JSONException when the body has no "data" object. That
                    // jumps to the catch, so even the result code is not stored.
                    JSONObject dataObj = bodyObj.getJSONObject("data");
                    // With these empty defaults, a missing batchList or batchBuilding still
                    // produces its Bundle key, holding "".
                    String batchList = "";
                    String batchBuilding = "";
                    if (dataObj.has("batchList")) {
                        batchList = dataObj.getString("batchList");
                    }
                    if (dataObj.has("batchBuilding")) {
                        batchBuilding = dataObj.getString("batchBuilding");
                    }

                    Log.v(TAG, batchList);
                    Log.v(TAG, batchBuilding);
                    bundle.putString("hi_bundle_batch_info", batchList);
                    bundle.putString("hi_bundle_batch_house_info",
                            batchBuilding);
                } else {
                    String errormsg = head.getErrormsg();
                    bundle.putString("response_error_message", errormsg);
                }

                // Stored after either branch, but only when the reply has a head.
                bundle.putInt("response_bundle_batch_code", resultCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

}
