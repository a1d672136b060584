/*
 * Generic JSON POST: ApiConfig picks the URL from the request type, the body is the Request's
 * "json" string, and fixed headers mark it as UTF-8 JSON on a keep-alive connection. execute
 * passes the response text to parseResponse. Subclasses override parseResponse to decode into
 * their own model while keeping this transport.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.network.NetworkConnection.ConnectionResult;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.HashMap;

public class JsonDataOperation implements Operation {

    /**
     * Built with getClass, so log lines carry the name of the concrete subclass.
     */
    protected final String TAG = getClass().getSimpleName();
    @Override
    public Bundle execute(final Context context,final Request request) {
        NetworkConnection conn = new NetworkConnection(context,ApiConfig.getUrl(request.getRequestType()));
        final String jsonObject = request.getString("json");
        HashMap<String, String> headerList = new HashMap<>();
        headerList.put("Connection", "Keep-Alive");
        headerList.put("Charset", "utf-8");
        headerList.put("Content-Type", "application/json;charset=UTF-8");
        conn.setHeaderList(headerList);
        conn.setSslValidationEnabled(true);
        conn.setPostText(jsonObject);
        final ConnectionResult connectionResult = conn.execute();
        // A null ConnectionResult makes execute return null instead of an empty Bundle, so callers
        // have to handle both.
        if (connectionResult != null) {
            String result = connectionResult.body;
            AppLog.logDebug(TAG, "responsebody:=" + result);
            return parseResponse(result);
        }
        return null;
    }

    public Bundle parseResponse(String response){
        Bundle resultBundle = new Bundle();
        Gson gson = new Gson();
        BaseResponse data = gson.fromJson(response,BaseResponse.class);
        resultBundle.putSerializable("data",data);
        return resultBundle;
    }

}
