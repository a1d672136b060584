/*
 * Sends a modifyBookOrder request with nine order, comment and service fields read from the
 * request under literal keys. Each value goes through escapeJson before it is quoted into the JSON
 * envelope. Gson maps the reply's head into ResponseHead. A non-zero result code adds the server's
 * error message, and the code itself is stored whenever a head is present.
 */
package unnamed;

import static unnamed.OrderUpdateOperation.escapeJson;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyBookOrderOperation implements Operation {
    private static final String logTag = ModifyBookOrderOperation.class
            .getSimpleName();
	@Override
	public Bundle execute(Context context, Request request) {
		// Callers must put values under exactly these key strings, including the spelling
		// serviceQuailty. The same spelling is sent as the JSON field name.
		String modifyType = request.getString("modifyType");
		String orderId = request.getString("orderId");
		String orderStatus = request.getString("orderStatus");
		String orderType = request.getString("orderType");
		String commentContent = request.getString("commentContent");
		String userId = request.getString("userId");
		String serviceQuailty = request.getString("serviceQuailty");
		String serviceEffect = request.getString("serviceEffect");
		String serviceId = request.getString("serviceId");


        // Creating the connection sends nothing. The request goes out only when execute is called
        // below, after the POST text and SSL validation have been set.
        final NetworkConnection networkConnection = new NetworkConnection(context,"https://api.example/pmcs/masterController/ctrl.json");

        String header = "{\"head\":{\"action\":\"modifyBookOrder\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"" +
                "},\"body\":{\"data\":{\"modifyType\":\"" + escapeJson(modifyType) + "\",\"orderId\":\"" + escapeJson(orderId) + "\"" +
                ",\"serviceId\":\"" + escapeJson(serviceId) + "\",\"orderStatus\":\"" + escapeJson(orderStatus) + "\",\"orderType\":\"" + escapeJson(orderType) + "\",\"commentContent\":\"" + escapeJson(commentContent) + "\",\"userId\":\"" + escapeJson(userId) + "\"," +
                "\"serviceQuailty\":\"" + escapeJson(serviceQuailty) + "\",\"serviceEffect\":\"" + escapeJson(serviceEffect) + "\"}," + AppUtils.buildRequestHeader(context) + "" +
                "}}";

        networkConnection.setPostText(header);

        networkConnection.setSslValidationEnabled(true);

		// Send the HTTP request and parse the response
		final String body = networkConnection.execute().body;
		AppLog.logDebug(logTag, body);
        Bundle bundle = new Bundle();
        try {
            JSONObject bodyObj = new JSONObject(body);
            if(bodyObj.has("head")){
                String head = bodyObj.getString("head");
                ResponseHead responseHead = new Gson().fromJson(head, ResponseHead.class);
                int resultcode = responseHead.getResultcode();

                if(resultcode != 0){
                    String errormsg = responseHead.getErrormsg();
                    bundle.putString("response_error_message", errormsg);
                }

                bundle.putInt("bundle_extra_login", resultcode);
            }

        } catch (JSONException e) {
            // A reply that is not valid JSON is only printed, and the caller receives an empty
            // bundle.
            e.printStackTrace();
        }
		return bundle;
	}

}
