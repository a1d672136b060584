/*
 * Submits a patrol record made of address, user id and cell id, plus up to four URLs taken from
 * one comma-separated string. When that string is non-empty, buildUrlsJson turns it into url1 to
 * url4 members that are appended to the data object. Otherwise the data object holds only the
 * three fixed fields. Only the result code from the reply's head is returned; no error message is
 * copied, unlike the sibling operations.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡检
 */
public class PatrolCommitOperation implements Operation {
    private static final String logTag = PatrolCommitOperation.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {
        String address = request.getString("submitsiteinspectionoperation_address");
        String userId = request.getString("submitsiteinspectionoperation_u_id");
        String urls = request.getString("submitsiteinspectionoperation_urls");
        String cellId = request.getString("submitsiteinspectionoperation_cell_id");

        String header = "";
        final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
        // The two branches differ only in whether URL members follow cellid. The fixed part ends
        // with a comma only in the branch where buildUrlsJson output comes next.
        if (urls != null && !"".equals(urls)) {
            header = "{\"head\":{\"action\":\"patrolcommite\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" + "},\"body\":{\"data\":{\"address\":\"" + address + "\"" + ",\"userid\":\"" + userId
                    + "\",\"cellid\":\"" + cellId + "\"," + buildUrlsJson(urls) + "}," + AppUtils.buildRequestHeader(context) + "}}";
            networkConnection.setPostText(header);
        } else {
            header = "{\"head\":{\"action\":\"patrolcommite\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" + "},\"body\":{\"data\":{\"address\":\"" + address + "\"" + ",\"userid\":\"" + userId
                    + "\",\"cellid\":\"" + cellId + "\"" + "}," + AppUtils.buildRequestHeader(context) + "}}";
            networkConnection.setPostText(header);
        }
        
        networkConnection.setSslValidationEnabled(true);
        final String body = networkConnection.execute().body;
        Log.v(logTag, "body------->" + body);

        Bundle bundle = new Bundle();
        try {
            JSONObject bodyObj = new JSONObject(body);
            if (bodyObj.has("head")) {
                String head = bodyObj.getString("head");
                ResponseHead responseHead = new Gson().fromJson(head, ResponseHead.class);
                int resultcode = responseHead.getResultcode();
                // Non-zero codes are stored under bundle_extra_login as well, but the server's
                // error message is not put in the bundle.
                bundle.putInt("bundle_extra_login", resultcode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 构建迎请参数URL参数串
     */
    private String buildUrlsJson(String urls) {
        String json = "";
        if (urls == null) {
            json = "";
        } else {
            // Each non-empty piece is named by its position in the split array, not by how many
            // pieces came before it. For example, "a,b" gives "url1":"a","url2":"b", while ",b"
            // skips the empty first piece and gives only "url2":"b". String.split drops trailing
            // empty pieces, so "a,b," also yields two pieces.
            String[] split = urls.split(",");
            StringBuffer sb = new StringBuffer();

            String url = "";
            for (int i = 0; i < split.length; i++) {

                if (!TextUtils.isEmpty(split[i])) {
                    switch (i) {
                    case 0:
                        url = "url1";
                        break;
                    case 1:
                        url = "url2";
                        break;
                    case 2:
                        url = "url3";
                        break;
                    case 3:
                        url = "url4";
                        break;

                    default:
                        break;
                    }
                    // A comma follows every piece except the one at the last index. Because split
                    // removes trailing empties, the last piece (if there is one) is never empty,
                    // so the output does not end with a comma.
                    sb.append("\"" + url + "\"" + ":" + "\"" + split[i] + "\"" + ((split.length - 1 == i) ? "" : ","));
                }

            }
            json = sb.length() == 0 ? "" : sb.toString();
        }

        return json;
    }
}
