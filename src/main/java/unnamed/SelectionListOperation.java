/*
 * Posts a JSON request built by the caller and returns the parsed content batches along with the
 * caller's param_type. Unlike the other operations, execute builds no envelope and sends the
 * request's json string as is. The response head is read through ResponseHeader, whose code may
 * come from either of two getters. Code 0 yields a Serializable List<ContentBatch> from body.list,
 * parsed using SelectionListTypeToken. The Bundle is also assigned to the static result field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionListOperation implements Operation {

    private static final String TAG = SelectionListOperation.class.getSimpleName();
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {

        String paramType = request.getString("param_type");

        AppLog.logVerbose(TAG, "paramType----->" + paramType);

        final String url = "https://api.example/pmcs/masterController/ctrl.json";
        NetworkConnection networkConnection = new NetworkConnection(context, url);

        // 请求JSON
        String postText = request.getString("json");

        AppLog.logVerbose(TAG, "JSON------>" + postText);
        networkConnection.setPostText(postText);
        networkConnection.setSslValidationEnabled(true);
        final NetworkConnection.ConnectionResult httpResult = networkConnection.execute();

        final String json = httpResult.body;

        AppLog.logVerbose(TAG, "body------>" + json);

        result = new Bundle();
        try {
            JSONObject rootObject = new JSONObject(json);
            if (rootObject.has("head")) {
                final String headJson = rootObject.getString("head");
                Gson gson = new Gson();
                ResponseHeader head = gson.fromJson(headJson,
                        ResponseHeader.class);
                // Two spellings of the code are tried: if getResultCode gives null or "",
                // getResultcode is used, so "" and "3" give code 3.
                String strCode = head.getResultCode();
                if (strCode == null || strCode.equals("")) {
                    strCode = head.getResultcode();
                }

                // Converting to int lets the code be compared and stored the same way as in the
                // other operations.
                int code = Integer.parseInt(strCode);

                if (code == 0) {
                    final String bodyJson = rootObject.getString("body");
                    JSONObject body_json = new JSONObject(bodyJson);
                    final String data_json = body_json.getString("list");
                    Type type = new SelectionListTypeToken(this).getType();
                    List<ContentBatch> listContents = gson.fromJson(data_json, type);
                    // Gson's List is cast to Serializable to fit putSerializable, and param_type
                    // is echoed back next to it.
                    result.putSerializable("response_selection_data", (Serializable) listContents);
                    result.putString("response_selection_type", paramType);
                } else {
                    String msg = head.getErrormsg();
                    result.putString("response_error_message", msg);
                }

                // The code is put on success and failure alike; with no head the Bundle stays
                // empty.
                result.putInt("response_selection", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
