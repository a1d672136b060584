/*
 * Fetches one page of common questions for the chosen community, filtered by a title, and returns
 * them in a Bundle. The request is assembled by string concatenation around the controller's
 * head/body layout, with caller values passed through Gson so they are quoted and escaped. When a
 * head is present, its code is stored under response_commonproblem_list unless parsing throws
 * first. Code 0 adds the parsed list; other codes add the error message.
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
 * 常见问题列表
 */
public class CommonProblemOperation implements Operation{
    /**
     * Class-wide, replaced by each execute, so it points at the latest call's Bundle.
     */
    public static Bundle result;
    /**
     * Instance fields overwritten at the start of each execute from the request extras.
     */
    String commonProblemTitle = "";
    String pageNum = "";

    @Override
    public Bundle execute(Context context, Request request) {
        commonProblemTitle = request.getString("commonproblem_title");
        pageNum = request.getString("commonproblem_pagenum");

        NetworkConnection mNetworkConnection = new NetworkConnection(context,
                "https://service.example/pmcs/masterController/ctrl.json");
        // Gson.toJson writes a null title or page as the literal null and quotes and escapes
        // anything else, e.g. page 2 as "2"; cellId is inserted raw between quotes.
        mNetworkConnection.setPostText("{\"head\":{\"action\":\"obtainQuestionCommon\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + "\"data\":{"
                + "\"questionTitle\":" + new Gson().toJson(commonProblemTitle) + ","
                + "\"cellId\":\"" + AppUtils.getChoseCommunityId(context) + "\","
                + "\"pageNum\":" + new Gson().toJson(pageNum)
                + "},"
                + AppUtils.buildRequestHeader(context)
                + "}}");
        // Logs a separately built copy of the request text rather than the posted string.
        Log.v("com.jalnovia.skycover.operation.InvoiceOperation", "{\"head\":{\"action\":\"obtainCommonQuestion\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + "\"data\":{"
                + "\"questionTitle\":\"" + commonProblemTitle + "\","
                + "\"cellId\":\"" + AppUtils.getChoseCommunityId(context) + "\","
                + "\"pageNum\":\"" + pageNum + "\""
                + "},"
                + AppUtils.buildRequestHeader(context)
                + "}}");
        mNetworkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult handle = mNetworkConnection.execute();
        String body = handle.body;
        Log.v("com.jalnovia.skycover.operation.InvoiceOperation", "body------------------------>" + body.toString());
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
                    // A missing list key throws JSONException, so the bundle then gets no result
                    // code.
                    String commonquestion_list = jObj.getString("list");
                    ArrayList<QuestionInfo> data = new ArrayList<QuestionInfo>();
                    // The type token supplies List<QuestionInfo>, which Gson fills as an
                    // ArrayList; the cast on the put below depends on that.
                    List<QuestionInfo> mCommonProblem = gson.fromJson(commonquestion_list,
                            new CommonProblemTypeToken(this).getType());
                    result.putParcelableArrayList(
                            "response_commonproblem_list_data",
                            (ArrayList<? extends android.os.Parcelable>) mCommonProblem);
                } else {
                    String errormsg = responseHead.getErrormsg();
                    result.putString("response_error_message", errormsg);
                }
                result.putInt("response_commonproblem_list", resultCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
