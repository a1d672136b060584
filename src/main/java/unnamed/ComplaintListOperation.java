/*
 * Requests one page of complaints filtered by phone number and community, then unpacks the reply
 * into a Bundle. The three request values come from extras with orderlistoperation keys and are
 * quoted through Gson. A head code of 0 leads to the body's list, parsed into ComplaintInfo
 * objects and stored as a Serializable. Other codes store the error message. The code itself goes
 * under bundle_extra_Complaint_list unless JSON parsing throws before that.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉列表
 */

public class ComplaintListOperation implements Operation{
    /**
     * Class-wide Bundle, replaced on every execute.
     */
    public static Bundle result;
    /**
     * Tag used to log the raw reply; it takes the simple name of ComplaintSubmitOperation.
     */
    private static final String logTag = ComplaintSubmitOperation.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {
        String telNo = request.getString("orderlistoperation_telno");
        String pageNum = request.getString("orderlistoperation_pagenum");
        String cellId = request.getString("orderlistoperation_cellid");
        NetworkConnection mNetworkConnection = new NetworkConnection(context,
                "https://service.example/pmcs/masterController/ctrl.json");
        // Gson.toJson quotes and escapes each value and writes a null extra as the literal null,
        // e.g. pageNum 1 is sent as "1".
        mNetworkConnection.setPostText("{\"head\":{\"action\":\"complaintQuery\","
                + "\"resultCode\":\"0\","
                + "\"errorMsg\":\"OK!\"},"
                + "\"body\":{"
                + "\"data\":{"
                + "\"telNo\":" + new Gson().toJson(telNo) + ","
                + "\"pageNum\":" + new Gson().toJson(pageNum) + ","
                + "\"cellId\":" + new Gson().toJson(cellId)
                + "},"
                + AppUtils.buildRequestHeader(context)
                + "}}");
        mNetworkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult handle = mNetworkConnection.execute();
        String body = handle.body;
        Log.v(logTag, body);
        result = new Bundle();
        try{
            JSONObject jObj=new JSONObject(body);
            // A reply without a head returns an empty Bundle.
            if(jObj.has("head")){
                String head = jObj.getString("head");
                Gson gson = new Gson();
                ResponseHead responseHead = gson.fromJson(head, ResponseHead.class);
                int resultCode=responseHead.getResultcode();
                if(resultCode==0){
                    String bodyInfo = jObj.getString("body");
                    jObj=new JSONObject(bodyInfo);
                    String complaint_list=jObj.getString("list");
                    Gson gson2 = new Gson();
                    // The list is parsed with the first Gson instance; the token gives
                    // List<ComplaintInfo>, and Gson returns an ArrayList for it, which the
                    // Serializable cast relies on.
                    List<ComplaintInfo> mComplaintList = gson.fromJson(complaint_list,
                            new ComplaintListTypeToken(this).getType());
                    result.putSerializable("response_complaint_list",(Serializable) mComplaintList);
                }else{
                    String errormsg = responseHead.getErrormsg();
                    result.putString("response_error_message", errormsg);
                }
                result.putInt("bundle_extra_Complaint_list", resultCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
