/*
 * Checks a points-for-gift exchange as a DataDroid operation. execute reads the user, activity,
 * gift, order type and address ids from the Request under the public key constants. It posts them
 * in an integralExchangeCheck envelope with the shared header. On result code 0 it copies orderId,
 * resultMess and resultFlag from the body's data into the Bundle; on other codes it stores the
 * server's error message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.network.NetworkConnection.ConnectionResult;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralExchangeCheckOperation implements RequestService.Operation {

	/**
	 * Callers fill the Request using these public static key names, and execute reads the same
	 * ones. They are not final, so reassigning one changes both the writer side and the reader
	 * side.
	 */
	public static String activityIdKey = "activityId";
	public static String userIdKey = "userId";
	public static String giftIdKey = "giftId";
	public static String orderTypeKey = "orderType";
	public static String addrIdKey = "addrId";
	
	@Override
	public Bundle execute(Context context, Request request) {
		String  activityId	= request.getString(activityIdKey);
		String userId = request.getString(userIdKey);
		String giftId = request.getString(giftIdKey);
		String orderType = request.getString(orderTypeKey);
		String addrId = request.getString(addrIdKey);
		
		NetworkConnection client = new NetworkConnection(context,
				"https://api.example/pmcs/masterController/ctrl.json");
		// Every id, including orderType, is placed inside a quoted JSON string and reaches the
		// server as text.
		String requestStr = "{\"head\":{\"action\":\"integralExchangeCheck\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\","+"\"activityId\":\""+activityId+"\","+"\"giftId\":\""+giftId+"\","+"\"orderType\":\""+orderType+"\","+"\"addrId\":\""+addrId+"\"},"+AppUtils.buildRequestHeader(context)+"}}";
		
		client.setPostText(requestStr);
		client.setSslValidationEnabled(true);
		ConnectionResult response = client.execute();
		String result = response.body;
		// Only the reply is logged in this operation; the request text is not.
		AppLog.logDebug("IntegralExchangeCheckOperation", result);

		Bundle resultBundle = new Bundle();

		try {
			JSONObject nvsResopnse = new JSONObject(result);
			if (nvsResopnse.has("head")) {
				String head = nvsResopnse.getString("head");
				Gson gson = new Gson();
				ResponseHead responseHead = gson.fromJson(head,ResponseHead.class);
				int resultCode = responseHead.getResultcode();
				if (resultCode == 0) {
					String body = nvsResopnse.getString("body");
					JSONObject jasonObject = new JSONObject(body);
					String data = jasonObject.getString("data");
					JSONObject jasonObjectData = new JSONObject(data);
					// Each of the three fields defaults to "" when absent, so a successful reply
					// always yields all three keys. For example, data {"resultFlag":"1"} gives
					// orderId "" and resultMess "".
					String apporderId = jasonObjectData.has("orderId")?jasonObjectData.getString("orderId"):"";
					String resultMess =  jasonObjectData.has("resultMess")?jasonObjectData.getString("resultMess"):"";
					String resultFlag = jasonObjectData.has("resultFlag")?jasonObjectData.getString("resultFlag"):"";
					resultBundle.putString("orderId", apporderId);
					resultBundle.putString("resultMess", resultMess);
					resultBundle.putString("resultFlag",resultFlag);
				} else {
					String errorMsg = responseHead.getErrormsg();
					resultBundle.putString("response_error_message", errorMsg);
				}
				// Stored under bundle_extra_login whenever a head is parsed, success or not.
				resultBundle.putInt("bundle_extra_login", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	
	}

}
