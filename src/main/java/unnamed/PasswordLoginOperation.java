/*
 * Login request run by the DataDroid request service. execute reads four credentials from the
 * Request and hand-builds a JSON text: a fixed "login" head, plus the credentials and the shared
 * request header in the body. It posts this over HTTPS and parses the reply into a Bundle. That
 * Bundle is both returned and stored in the static resultBundle, where the next call replaces it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆网络请求管理类（Operation）
 */
public class PasswordLoginOperation implements Operation {

    /**
     * Replaced with a new Bundle on every execute, so a reference kept from an earlier call does
     * not see later results.
     */
    public static Bundle resultBundle;

    /**
     * Posts the login action to the shared controller endpoint. The "bundle_extra_login" code is
     * written only when the reply has a "head" object.
     */
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException {
        // The caller must have put these four keys on the Request before queueing it.
        String userName = request.getString("login_operation_username");
        String userPass = request.getString("login_operation_password");
        String imei = request.getString("login_operation_imei");
        String mobileType = request.getString("login_operation_type");

        NetworkConnection networkConnection = new
                NetworkConnection(context, "https://api.community.example/pmcs/masterController/ctrl.json");
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The head names the action "login" and always sends resultCode 0 and errorMsg "OK!".
        String header = "\"head\":{\"action\":\""
                + "login"
                + "\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}";
        sb.append(header);
        sb.append(",");
        // The body object closes right after the text from AppUtils.buildRequestHeader, so that
        // text must be one or more JSON members; the whole post reads
        // {"head":{...},"body":{"data":{"teleno":…,"password":…,"imei":…,"mobiletype":…},<header
        // members>}}.
        String body = "\"body\":{\"data\":{\"teleno\":\""
                + userName + "\",\"password\":\""
                + userPass + "\",\"imei\":\""
                + imei + "\",\"mobiletype\":\""
                + mobileType + "\"},"
                + AppUtils.buildRequestHeader(context) + "}";
        sb.append(body);
        sb.append("}");
        networkConnection.setPostText(sb.toString());
        // Certificate checks stay on for this HTTPS call.
        networkConnection.setSslValidationEnabled(true);
        // Blocks until the reply arrives, so execute must not run on the UI thread; connection
        // errors leave as ConnectionException.
        NetworkConnection.ConnectionResult result = networkConnection.execute();

        String resString = result.body;
        // Reset before parsing, so a reply without "head" gives an empty Bundle with no keys left
        // over from a previous login.
        resultBundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(resString);
            if (jsonObject.has("head")) {
                // The head is taken out as text and handed to Gson, which reads it through
                // ResponseHead.
                String head = jsonObject.getString("head");
                Gson gson = new Gson();
                int loginres = gson.fromJson(head, ResponseHead.class).getResultcode();
                // Only a result code of 0 counts as success; any other value returns the server's
                // errormsg instead of login data.
                if (loginres == 0) {
                    //登录成功
                    String responseBody = jsonObject.getString("body");
                    JSONObject bodyObj = new JSONObject(responseBody);
                    String bodyDataStr = bodyObj.getString("data");
                    LoginResultData loginResultData = gson.fromJson(bodyDataStr,LoginResultData.class);
                    resultBundle.putParcelable("response_login_data", loginResultData);
                } else {
                    //登录失败
                    String errormsg = gson.fromJson(head, ResponseHead.class).getErrormsg();
                    resultBundle.putString("response_error_message", errormsg);
                }
                // Written after either branch, so callers can read the code whenever a head was
                // present.
                resultBundle.putInt("bundle_extra_login", loginres);
            }

        } catch (JSONException e) {
            // A parse failure returns the Bundle with whatever keys were already put, possibly
            // none.
            e.printStackTrace();
        }
        return resultBundle;
    }
}
