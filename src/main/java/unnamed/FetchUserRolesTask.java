/*
 * Runnable that asks the server for the current user's roles in the chosen community and caches
 * the answer. run posts a JSON request built from the stored user id, community id and common
 * request header, then reads the reply's head with Gson. Only when the head's result code is 0
 * does it read body.data as a ProductItem. When that item carries roles, the roles and telephone
 * number are saved and a USERROLE broadcast is sent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalnovia.skycover.activity.JPushReceiver;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FetchUserRolesTask implements Runnable {

    final JPushReceiver receiver;
    final Context context;

    public FetchUserRolesTask(final JPushReceiver receiver, final Context context) {
	this.receiver = receiver;
	this.context = context;
    }

    @Override
    public void run() {
	NetworkConnection mainconnection = new NetworkConnection(this.context,
		"https://server.example/pmcs/masterController/ctrl.json");

	StringBuilder contentBuilder = new StringBuilder();
	// The payload is joined by hand, so buildRequestHeader must return complete JSON members for
	// the closing braces appended after it to balance.
	contentBuilder
		.append("{\"head\":{\"action\":\"getroles\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userid\":\"")
		.append(AppUtils.getUserIdOrEmpty(this.context))
		.append("\",\"cellid\":\"")
		.append(AppUtils.getChoseCommunityId(this.context))
		.append("\"},")
		.append(AppUtils.buildRequestHeader(this.context)).append("}}");
	mainconnection.setPostText(contentBuilder.toString());
	mainconnection.setSslValidationEnabled(true);
	// 获取返回的json字符串
	String responsejson;
	try {
	    responsejson = mainconnection.execute().body;// Json
	    JSONObject json = new JSONObject(responsejson);
	    String requestType;
	    // A reply without head is skipped silently, and any network, parse or missing-field error
	    // lands in the catch, so nothing is saved or broadcast in those cases.
	    if (json.has("head")) {
		requestType = json.getString("head");
		ResponseHead mul = new Gson().fromJson(requestType, ResponseHead.class);
		if (mul.getResultcode() == 0) {
		    String dataStr = json.getString("body");
		    JSONObject jsonData = new JSONObject(dataStr);
		    String data = jsonData.getString("data");
		    ProductItem item = new Gson().fromJson(data, ProductItem.class);
		    if (item.roles != null) {
			AppUtils.saveRole(item.roles, this.context);
			AppUtils.saveTelNumber(AppUtils.getChoseCommunityId(this.context), item.telnumber, this.context);
			Intent intent = new Intent();
			intent.setAction("com.jalnovia.skycover.USERROLE");
			this.context.sendBroadcast(intent);
		    }
		    AppLog.logDebug("Jpush_Message_UserRole", item.roles + "");
		} else {
		    AppLog.logDebug("Jpush_Message_UserRole_ErrMessage", mul.getErrormsg() + "");
		}
	    }
	} catch (Exception e1) {
	    e1.printStackTrace();
	}
    }
}
