/*
 * Loads life service entries as a DataDroid operation. execute posts a userLifeService envelope
 * with an empty data object and the shared request header, then parses the reply. The head is
 * mapped to PreferentialResponseHeader rather than ResponseHead. On result code 0 the body's list
 * becomes ServiceEntry objects through LifeInfoTypeToken, stored under response_life_info; other
 * codes store the error message. Whenever a head is present, the code goes under response_life.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.network.NetworkConnection.ConnectionResult;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeInfoOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) {

        NetworkConnection client = new NetworkConnection(context,
                "https://api.example/pmcs/masterController/ctrl.json");
        String request_text =
                "{\"head\":{\"action\":\"userLifeService\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{},"
                        + AppUtils.buildRequestHeader(context) + "}}";
        client.setPostText(request_text);
        System.out.println("LifeOperation  request" + request_text);
        client.setSslValidationEnabled(true);

        ConnectionResult nwResponse = client.execute();
        String result = nwResponse.body;
        AppLog.logError("ShoppingupdateDetailOperation", "life_result:" + result);
        Bundle resultBundle = new Bundle();
        try {
            JSONObject jasonObject = new JSONObject(result);
            if (jasonObject.has("head")) {
                String head = jasonObject.getString("head");
                // Reply and head are logged at error level under a fixed tag, whatever the
                // outcome.
                AppLog.logError("ShoppingupdateDetailOperation", "head:" + head);
                Gson gson = new Gson();
                PreferentialResponseHeader data_head =
                        gson.fromJson(head, PreferentialResponseHeader.class);

                int result_int = data_head.getResultCode();

                if (result_int == 0) {
                    String body = jasonObject.getString("body");
                    // jasonObject is rebound to the parsed body, so the lookups below read body
                    // fields, not top-level ones.
                    jasonObject = new JSONObject(body);
                    // data is read before list. A body without a data key therefore throws
                    // JSONException before the list is parsed, and response_life is left unset.
                    String contents = jasonObject.getString("data");

                    String value_json = jasonObject.getString("list");

                    ArrayList<ServiceEntry> entries =
                            gson.fromJson(value_json,
                                    new LifeInfoTypeToken(this).getType());
                    resultBundle.putParcelableArrayList("response_life_info", entries);

                } else {
                    String msg_value = data_head.getErrormsg();

                    resultBundle.putString("response_error_message", msg_value);
                }
                resultBundle.putInt("response_life", result_int);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBundle;
    }
}
