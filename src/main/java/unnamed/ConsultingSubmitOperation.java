/*
 * Submits a suggestion text for the current user and community and reports the server's result
 * code in a Bundle. The request uses the action from ApiConfig.submitConsultPath. It sends the
 * content, a fixed flag of "0" and the phone number from the stored login data. A head code of 0
 * only requires the body to parse; other codes add the head's error message. The code goes under
 * response_submit_consulting.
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
 * 意见建议提交接口
 */
public class ConsultingSubmitOperation implements Operation{
    /**
     * Overwritten from the consulting_content extra at the start of every execute.
     */
    String content = "";

    /**
     * Class-wide, replaced on each execute by the new Bundle.
     */
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {

        content = request.getString("consulting_content");

        NetworkConnection mNetworkConnection = new NetworkConnection(context,
                "https://service.example/pmcs/masterController/ctrl.json");
        // Only content passes through Gson, so quotes or line breaks in it are escaped; the ids
        // and phone number are inserted raw between quotes.
        mNetworkConnection.setPostText("{\"head\":{\"action\":\"" + ApiConfig.submitConsultPath +"\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + "\"data\":{"
                + "\"userId\":\"" + AppUtils.getUserId(context) + "\","
                + "\"cellId\":\"" + AppUtils.getChoseCommunityId(context) + "\","
                + "\"content\":" + new Gson().toJson(content) + ","
                + "\"flag\":" + "\"0\","
                + "\"tel\":" + "\"" + AppUtils.loadLoginData(context).teleno + "\""
                + "},"
                + AppUtils.buildRequestHeader(context)
                + "}}");
        // Logs a separately built copy in which content is quoted without escaping.
        Log.v("com.jalnovia.skycover.operation.ConsultingSubmitOperation", "{\"head\":{\"action\":\"" + ApiConfig.submitConsultPath +"\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + "\"data\":{"
                + "\"userId\":\"" + AppUtils.getUserId(context) + "\","
                + "\"cellId\":\"" + AppUtils.getChoseCommunityId(context) + "\","
                + "\"content\":" + "\"" + content + "\","
                + "\"flag\":" + "\"0\","
                + "\"tel\":" + "\"" + AppUtils.loadLoginData(context).teleno + "\""
                + "},"
                + AppUtils.buildRequestHeader(context)
                + "}}");

        mNetworkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult handle = mNetworkConnection.execute();
        String body = handle.body;
        Log.v("com.jalnovia.skycover.operation.ConsultingSubmitOperation", "body------------------------>" + body.toString());
        result = new Bundle();
        try {
            JSONObject jObj = new JSONObject(body.toString());
            if (jObj.has("head")) {
                String head = jObj.getString("head");
                Gson gson = new Gson();
                ResponseHead responseHead = gson.fromJson(head, ResponseHead.class);
                int resultCode = responseHead.getResultcode();

                if (resultCode == 0) {
                    // On success the body must exist and parse as a JSON object; otherwise
                    // JSONException is thrown and the code below is never stored.
                    String bodyInfo = jObj.getString("body");
                    jObj = new JSONObject(bodyInfo);
                } else {
                    String errormsg = responseHead.getErrormsg();
                    result.putString("response_error_message", errormsg);
                }
                result.putInt("response_submit_consulting", resultCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
