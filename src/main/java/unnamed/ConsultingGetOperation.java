/*
 * Loads one page of the user's suggestions for the chosen community and returns them in a Bundle.
 * The request names the action from ApiConfig.obtainConsultPath. It sends the stored user and
 * community ids together with the time and page values taken from the extras. A head code of 0
 * leads to the body's list, parsed into UserCommentInfo objects and stored as a parcelable list;
 * other codes store the error message. The code goes under response_get_consulting_list unless
 * JSON parsing throws first.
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
 * 意见建议列表接口
 */
public class ConsultingGetOperation implements Operation{
    /**
     * Per-instance copies of the extras, overwritten at the start of every execute.
     */
    private String indbTime = "";
    private String pageNum = "";

    /**
     * Class-wide, so each execute replaces it with the latest Bundle.
     */
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {

        indbTime = request.getString("consulting_indbtime");
        pageNum = request.getString("consulting_pagenum");

        NetworkConnection mNetworkConnection = new NetworkConnection(context,
                "https://service.example/pmcs/masterController/ctrl.json");
        // indbTime and pageNum pass through Gson, which quotes and escapes them and writes a
        // missing extra as null; the ids are inserted raw between quotes.
        mNetworkConnection.setPostText("{\"head\":{\"action\":\"" + ApiConfig.obtainConsultPath +"\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + "\"data\":{"
                + "\"userId\":\"" + AppUtils.getUserId(context) + "\","
                + "\"cellId\":\"" + AppUtils.getChoseCommunityId(context) + "\","
                + "\"indbTime\":" + new Gson().toJson(indbTime) + ","
                + "\"pageNum\":" + new Gson().toJson(pageNum)
                + "},"
                + AppUtils.buildRequestHeader(context)
                + "}}");
        // Logs a separately concatenated copy, with indbTime and pageNum placed in quotes without
        // Gson.
        Log.v("com.jalnovia.skycover.operation.ConsultingGetOperation", "{\"head\":{\"action\":\"" + ApiConfig.obtainConsultPath +"\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + "\"data\":{"
                + "\"userId\":\"" + AppUtils.getUserId(context) + "\","
                + "\"cellId\":\"" + AppUtils.getChoseCommunityId(context) + "\","
                + "\"indbTime\":\"" + indbTime + "\","
                + "\"pageNum\":\"" + pageNum + "\""
                + "},"
                + AppUtils.buildRequestHeader(context)
                + "}}");

        mNetworkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult handle = mNetworkConnection.execute();
        String body = handle.body;
        Log.v("com.jalnovia.skycover.operation.ConsultingGetOperation", "body------------------------>" + body.toString());
        result = new Bundle();
        try {
            JSONObject jObj = new JSONObject(body.toString());
            // No head in the reply leaves the Bundle empty.
            if (jObj.has("head")) {
                String head = jObj.getString("head");
                Gson gson = new Gson();
                ResponseHead responseHead = gson.fromJson(head, ResponseHead.class);
                int resultCode = responseHead.getResultcode();

                if (resultCode == 0) {
                    String bodyInfo = jObj.getString("body");
                    jObj = new JSONObject(bodyInfo);
                    // A missing list key throws JSONException, so neither the list nor the code is
                    // stored.
                    String consulting_list = jObj.getString("list");
                    ArrayList<UserCommentInfo> data = new ArrayList<UserCommentInfo>();
                    // The token gives List<UserCommentInfo>; Gson returns an ArrayList for it,
                    // which the cast to a parcelable list relies on.
                    List<UserCommentInfo> mConsultingList = gson.fromJson(consulting_list,
                            new ConsultingGetTypeToken(this).getType());

                    result.putParcelableArrayList(
                            "response_get_consulting_list_data",
                            (ArrayList<? extends android.os.Parcelable>) mConsultingList);
                } else {
                    String errormsg = responseHead.getErrormsg();
                    result.putString("response_error_message", errormsg);
                }
                result.putInt("response_get_consulting_list", resultCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
