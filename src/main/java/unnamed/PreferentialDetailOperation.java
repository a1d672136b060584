/*
 * Loads the details of one coupon for a user and business. execute posts a couponsdetail request
 * and reads the reply's head into a PreferentialResponseHeader. On result code 0 it turns
 * body.data into a CouponItem stored as a Parcelable. On any other code the head's error message
 * is returned instead, and the code itself is stored whenever a head exists.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferentialDetailOperation implements Operation{
	@Override
	public Bundle execute(Context context, Request request) {
		String businessId=request.getString("groud_operation_businessId");
		String couponId=request.getString("groud_operation_couponId");
		String userId=request.getString("groud_operation_userId");
		NetworkConnection networkConnection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		// Values are inserted between quotes without escaping, so a null id is sent as the text
		// null.
		networkConnection.setPostText(
				"{\"head\":{\"action\":\"couponsdetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"data\":{" +
				"\"businessId\":\""+ businessId +"\"" +
				",\"couponId\":\""+ couponId + "\"" +
				",\"userId\":\""+userId +"\"" +
				" }," +
				AppUtils.buildRequestHeader(context)+
				"}}");
		System.out.println(
				"PreferentialOperation  request"+"{\"head\":{\"action\":\"couponsdetail\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"data\":{" +
				"\"businessId\":\""+ businessId +"\"" +
				",\"couponId\":\""+ couponId + "\"" +
				",\"userId\":\""+userId +"\"" +
				"}," +
				AppUtils.buildRequestHeader(context)+
				"}}");
		String  preferentiallist_result= networkConnection.execute().body;
		AppLog.logError("PreferentialDetailOperation", "preferential_result:"+preferentiallist_result);
		Bundle bundle =new Bundle();
		try {
			JSONObject	jsonObject = new JSONObject(preferentiallist_result);
			// Invalid JSON or a missing head gives an empty Bundle.
			if (jsonObject.has("head")) {
				String head = jsonObject.getString("head");
				AppLog.logError("PreferentialDetailOperation", "head:"+head);
				Gson gson =new Gson();
				PreferentialResponseHeader preferentialResponseHeader = gson.fromJson(head, PreferentialResponseHeader.class);
				int i = preferentialResponseHeader.getResultCode();
				if (i==0) {
					String parse = jsonObject.getString("body");
					JSONObject jsonValue = new JSONObject(parse);
					String data=jsonValue.getString("data");
					AppLog.logError("PreferentialDetailOperation", "data:"+data);
					gson=new Gson();
					CouponItem itemcoupons = gson.fromJson(data , CouponItem.class);
					// The coupon list and collection operations also use
					// response_grouddetail_info, holding a list and a string flag there. Readers
					// must know which request produced the Bundle before reading this key.
					bundle.putParcelable("response_grouddetail_info",  itemcoupons);
				}else {
					// Only the failure path carries a message; success leaves
					// response_error_message unset.
					bundle.putString("response_error_message", preferentialResponseHeader.getErrormsg());
				}
				bundle.putInt("response_preferentialdetail", i);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
		
	}

}
