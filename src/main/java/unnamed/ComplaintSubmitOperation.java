/*
 * Submits a complaint with the user's name, text, type and optional picture references, then
 * reports whether the server accepted it. Request values come partly from the extras and partly
 * from the stored login and community via AppUtils. The picture string picks one of two request
 * shapes. Without pictures the data object ends at complainTypeName; with pictures, formatPictures
 * appends keyed entries after it. The head's int code goes under response_complaints, and
 * response_complaints_info holds "1" on success or the server's error message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉类
 */
public class ComplaintSubmitOperation implements Operation{

    @Override
    public Bundle execute(Context context, Request request) {
        // Extras with shopping_operation keys carry the complainant name and complaint text.
        String username = request.getString("shopping_operation_username");
        String content = request.getString("shopping_operation_content");
        // Concatenation with an empty string turns the user id into text whatever its type.
        String userId =  AppUtils.getUserId(context) + "";
        // teleno and cellId are placed between quotes without escaping, unlike the Gson-encoded
        // fields.
        String teleno = AppUtils.loadLoginData(context).teleno;
        String cellId = AppUtils.getChoseCommunityId(context);
        String typeCode = request.getString("complaints_type_code");
        String typeName = request.getString("complaints_type_name");
        String complaints_pic = request.getString("complaints_pic");

        NetworkConnection mNetworkConnection = new NetworkConnection(context,
                "https://service.example/pmcs/masterController/ctrl.json");
        // A null or empty picture string selects the body without picture keys.
        if ("".equals(complaints_pic) || TextUtils.isEmpty(complaints_pic)) {
            mNetworkConnection.setPostText("{\"head\":{\"action\":\"complaint\","
                    + "\"resultCode\":\"0\","
                    + "\"errorMsg\":\"OK!\"},"
                    + "\"body\":{"
                    + "\"data\":{"
                    + "\"userId\":" + "\"" + userId+ "\" ,"
                    + "\"complaintName\":" + new Gson().toJson(username) + ","
                    + "\"complaintInner\":" + new Gson().toJson(content)+","
                    + "\"tel\":"+"\"" + teleno + "\","
                    + "\"cellId\":\"" + cellId + "\","
                    + "\"complainTypeCode\":" + new Gson().toJson(typeCode) + ","
                    + "\"complainTypeName\":" + new Gson().toJson(typeName)
                    + "},"
                    + AppUtils.buildRequestHeader(context)
                    + "}}");
            // Logs a separately built copy in which the name and type fields are not passed
            // through Gson.
            AppLog.logInfo("ComplaintsOperation","没有图片----------------------->" + "{\"head\":{\"action\":\"complaint\","
                    + "\"resultCode\":\"0\","
                    + "\"errorMsg\":\"OK!\"},"
                    + "\"body\":{"
                    + "\"data\":{"
                    + "\"userId\":" + "\"" + userId + "\" ,"
                    + "\"complaintName\":" + "\"" + username + "\","
                    + "\"complaintInner\":" + new Gson().toJson(content) + ","
                    + "\"tel\":" + "\"" + teleno + "\","
                    + "\"cellId\":\"" + cellId + "\","
                    + "\"complainTypeCode\":\"" + typeCode + "\","
                    + "\"complainTypeName\":\"" + typeName + "\""
                    + "},"
                    + AppUtils.buildRequestHeader(context)
                    + "}}");
        } else {
            // formatPictures output is appended after the comma that follows complainTypeName,
            // e.g. "a.jpg,b.jpg" adds "complainPic1":"a.jpg","complainPic2":"b.jpg".
            mNetworkConnection.setPostText("{\"head\":{\"action\":\"complaint\","
                    + "\"resultCode\":\"0\","
                    + "\"errorMsg\":\"OK!\"},"
                    + "\"body\":{"
                    + "\"data\":{"
                    + "\"userId\":" + "\"" + userId + "\" ,"
                    + "\"complaintName\":" + new Gson().toJson(username) + ","
                    + "\"complaintInner\":" + new Gson().toJson(content) + ","
                    + "\"tel\":" + "\"" + teleno + "\","
                    + "\"cellId\":\"" + cellId + "\","
                    + "\"complainTypeCode\":" + new Gson().toJson(typeCode) + ","
                    + "\"complainTypeName\":" + new Gson().toJson(typeName) + ","
                    + formatPictures(complaints_pic)+ ""
                    + "},"
                    + AppUtils.buildRequestHeader(context)
                    + "}}");
            AppLog.logInfo("ComplaintsOperation","有图片----------------------->" + "{\"head\":{\"action\":\"complaint\","
                    + "\"resultCode\":\"0\","
                    + "\"errorMsg\":\"OK!\"},"
                    + "\"body\":{"
                    + "\"data\":{"
                    + "\"userId\":" + "\"" + userId + "\" ,"
                    + "\"complaintName\":" + "\"" + username + "\","
                    + "\"complaintInner\":" + new Gson().toJson(content) + ","
                    + "\"tel\":" + "\"" + teleno + "\","
                    + "\"cellId\":\"" + cellId + "\","
                    + "\"complainTypeCode\":\"" + typeCode + "\","
                    + "\"complainTypeName\":\"" + typeName + "\","
                    + formatPictures(complaints_pic)+ ""
                    + "},"
                    + AppUtils.buildRequestHeader(context)
                    + "}}");
        }
        mNetworkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult handle = mNetworkConnection.execute();
        String body = handle.body;
        AppLog.logError("ComplaintsOperation", "complaints_result:" + body);
        // Local, so each call returns its own Bundle rather than sharing a static field.
        Bundle result = new Bundle();
        try {
            JSONObject jObj=new JSONObject(body);
            if(jObj.has("head")){
                String head = jObj.getString("head");
                AppLog.logError("ComplaintsOperation", "head:" + head);
                Gson gson = new Gson();
                // The head is read as PreferentialResponseHeader, whose getResultCode already
                // returns an int.
                PreferentialResponseHeader responseHeader = gson.fromJson(head, PreferentialResponseHeader.class);
                int resultCode=responseHeader.getResultCode();
                if(resultCode==0){
                    // Success is signalled by the fixed text "1" in the same key that otherwise
                    // carries the error message.
                    result.putString("response_complaints_info", "1");
                } else {
                    String errormsg = responseHeader.getErrormsg();
                    result.putString("response_complaints_info", errormsg);
                }
                // Put only when a head exists and its parsing succeeded; an empty Bundle means no
                // head was found or JSON parsing threw.
                result.putInt("response_complaints", resultCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Turns a comma-separated picture list into JSON members keyed by position. Empty entries are
     * skipped but still use up their index, so ",b.jpg" yields only "complainPic2":"b.jpg". Java's
     * split drops trailing empty entries, so "a.jpg," counts as one entry. Returns an empty string
     * for null input or when nothing was appended.
     */
    private String formatPictures(String complaints_pic){
        String jsonStr = "";
        if (complaints_pic==null){
            return  jsonStr;
        }
        String[] split = complaints_pic.split(",");
        StringBuffer stringBuffer = new StringBuffer();
        // the key carries over to later indexes that have no case of their own
        String complainpicName = "";
        // A comma is added after every non-empty entry except the one at the last index.
        for (int i = 0; i<split.length;i++) {
            if (!TextUtils.isEmpty(split[i])){
                switch (i){
                    case 0:
                        complainpicName = "complainPic1";
                        break;
                    case 1:
                        complainpicName = "complainPic2";
                        break;
                    case 2:
                        complainpicName = "";
                        break;
                    case 3:
                        complainpicName = "";
                        break;
                }
                // Gson.toJson quotes and escapes the path, e.g. a.jpg becomes "a.jpg".
                stringBuffer.append("\""+complainpicName+"\":"+new Gson().toJson(split[i]));
                if ((split.length-1) != i){
                    stringBuffer.append(",");
                }
            }
        }
        if (stringBuffer.length() == 0){
            return jsonStr;
        }
        return stringBuffer.toString();
    }
}
