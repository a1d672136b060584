/*
 * Fetches partner categories using the action named by ApiConfig.obtainPartnerClassPath, with an
 * empty data object. On success body.list is returned in two forms: as CategoryItem objects in a
 * parcelable list, and as its raw JSON text. The code goes under response_savemoney_sort. The
 * Bundle is also assigned to the public static result field, which each call replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveMoneySortOperation implements Operation {

    private static final String logTag = SaveMoneySortOperation.class.getSimpleName();
    public static Bundle result;

    @Override
    public Bundle execute(Context context, Request request) {
        NetworkConnection networkConnection = new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
        // The shared header fields become siblings of the empty data object inside body.
        String params = AppUtils.buildRequestHeader(context);
        String body = "{\"head\":{\"action\":\"" + ApiConfig.obtainPartnerClassPath + "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{}," + params + "}}";
        networkConnection.setPostText(body);
        // The full request is written to standard output, not through AppLog.
        System.out.println(body);
        networkConnection.setSslValidationEnabled(true);
        NetworkConnection.ConnectionResult serverRsp = networkConnection.execute();
        String rspStrStr = serverRsp.body;
        AppLog.logDebug(logTag, rspStrStr);
        result = new Bundle();
        Gson gson = new Gson();
        JSONObject object = null;
        try {
            object = new JSONObject(rspStrStr);
            if (object.has("head")) {
                String head = object.getString("head");
                ResponseHead responseHead = gson.fromJson(head, ResponseHead.class);
                int resultcode = responseHead.getResultcode();
                if (resultcode == 0) {
                    String bodyStr = object.getString("body");
                    JSONObject object2 = new JSONObject(bodyStr);
                    String strClassify = object2.getString("list");
                    // This empty list is overwritten two lines later. groupList ends up as
                    // whatever Gson returns for the list text.
                    List<CategoryItem> groupList = new ArrayList<CategoryItem>();
                    Type listTypeToken = new SaveMoneySortTypeToken(this).getType();
                    groupList = gson.fromJson(strClassify, listTypeToken);
                    result.putParcelableArrayList("response_savemoney_sort_data", (ArrayList<? extends Parcelable>) groupList);
                    // The same list text is stored unparsed, so callers can use either the objects
                    // or the original JSON.
                    result.putString("response_savemoney_sort_json", strClassify);
                } else {
                    String errorMsg = responseHead.getErrormsg();
                    result.putString("response_error_message", errorMsg);;
                }
                // The code is stored whenever the reply has a head.
                result.putInt("response_savemoney_sort", resultcode);
            }
        } catch (JSONException e) {
            // Parse errors are printed, and the static field keeps whatever was stored before the
            // failure.
            e.printStackTrace();
        }
        return result;
    }

}
