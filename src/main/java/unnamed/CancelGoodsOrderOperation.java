/*
 * Sends a cancel request for one goods order to the controller endpoint and reports whether the
 * server accepted it. execute reads the order and user ids from the Request and places them in a
 * JSON envelope whose head names the action. It posts the envelope and decodes the response head
 * with Gson into ResponseHead. The outcome goes into a new Bundle that is also stored in the
 * static result field, so that field holds only the latest call's Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelGoodsOrderOperation implements Operation {
	private static final String TAG=CancelGoodsOrderOperation.class.getSimpleName();
	public static Bundle result;

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException {
		String orderId=request.getString("mygoodsorderdetail_orderid");
		String userId=request.getString("mygoodsorderdetail_userid");
		NetworkConnection connection=new NetworkConnection(context, "https://service.example/pmcs/masterController/ctrl.json");
		connection.setSslValidationEnabled(true);
		// The text from AppUtils.buildRequestHeader follows the data object and a comma inside
		// body, so it must be one or more JSON members rather than a complete object.
		connection.setPostText("{\"head\":{\"action\":\"cancelotoorder\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\",\"orderId\":\""+orderId+"\"},"+AppUtils.buildRequestHeader(context)+"}}");
		System.out.println("goods---------------del{\"head\":{\"action\":\"cancelotoorder\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"userId\":\""+userId+"\",\"orderId\":\""+orderId+"\"},"+AppUtils.buildRequestHeader(context)+"}}");
			String response=connection.execute().body;
			AppLog.logDebug(TAG, response);
			// A fresh Bundle is created before parsing, so a reply with no head, or one that is
			// not valid JSON, returns an empty Bundle rather than the previous call's entries.
			result=new Bundle();
			Gson gson=new Gson();
			try {
				JSONObject jsonObject=new JSONObject(response);
				if (jsonObject.has("head")) {
					ResponseHead requestHead=gson.fromJson(jsonObject.getString("head"),ResponseHead.class);
					int resultErrorCode=requestHead.getResultcode();
					// Code 0 yields the flag "1" and any other code yields "0", and the raw code
					// is stored beside the flag; for example, code 2 gives "0" and the int 2.
					if (resultErrorCode==0) {
						result.putString("response_my_goods_orders_del", "1");
					}else {
						result.putString("response_my_goods_orders_del", "0");
						
					}
					result.putInt("bundle_extra_my_goods_orders_del", resultErrorCode);
				}
			} catch (JSONException e) {
				// A parse failure is only printed, and any entries put before the failure stay in
				// the returned Bundle.
				e.printStackTrace();
			}
		return result;
	}

	
}
