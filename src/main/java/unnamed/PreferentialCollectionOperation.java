/*
 * Sends a couponsback request for one coupon, user and business, with the data source and
 * operation type, and reports only whether it succeeded. The reply's head is read into a
 * PreferentialResponseHeader. Code 0 becomes the string "1" and any other code becomes "0", stored
 * under response_grouddetail_info, while the raw code goes under response_preferentialcollection.
 * No error message is passed back.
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

public class PreferentialCollectionOperation implements Operation{
	

	
	@Override
	public Bundle execute(Context context, Request request) {
		String businessId=request.getString("preferential_operation_businessId");
		String couponId=request.getString("preferential_operation_couponId");
		String userId=request.getString("preferential_operation_userId");
		String dataFrom=request.getString("preferential_operation_datafrom");
		String optType=request.getString("preferential_operation_opttype");
		NetworkConnection networkConnection = new NetworkConnection(context,"https://server.example/pmcs/masterController/ctrl.json");
		// All five values are pasted between quotes as they are; a missing one is sent as the text
		// null.
		networkConnection.setPostText(
				"{\"head\":{\"action\":\"couponsback\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"data\":{" +
				"\"businessId\":\""+ businessId +"\"" +
				",\"couponId\":\""+ couponId + "\"" +
				",\"userId\":\""+userId +"\"" +
				",\"dataFrom\":\""+ dataFrom + "\"" +
				",\"optType\":\""+ optType + "\"" +
				" }," +
				AppUtils.buildRequestHeader(context)+
				"}}");
		// Prints the request to standard output; the printed text lacks the space before the
		// closing brace of data, so it differs slightly from the posted body.
		System.out.println(
				"PreferentialcollectionOperation  request"+"{\"head\":{\"action\":\"couponsback\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{" +
				"\"data\":{" +
				"\"businessId\":\""+ businessId +"\"" +
				",\"couponId\":\""+ couponId + "\"" +
				",\"userId\":\""+userId +"\"" +
				",\"dataFrom\":\""+ dataFrom + "\"" +
				",\"optType\":\""+ optType + "\"" +
				"}," +
				AppUtils.buildRequestHeader(context)+
				"}}");
		String  groudcoolection_result= networkConnection.execute().body;
		AppLog.logError("PreferentialDetailOperation", "groudcollection_result:"+groudcoolection_result);
		Bundle bundle =new Bundle();
		try {
			JSONObject	jsonObject = new JSONObject(groudcoolection_result);
			// Without a head, or when the reply is not JSON, the Bundle is returned with no keys.
			if (jsonObject.has("head")) {
				String head = jsonObject.getString("head");
				AppLog.logError("PreferentialDetailOperation", "head:"+head);
				Gson gson =new Gson();
				int i = gson.fromJson(head, PreferentialResponseHeader.class).getResultcode ();
				// The string flag mirrors the code: 0 gives "1", and anything else, including a
				// negative code, gives "0".
				if (i==0) {
					bundle.putString("response_grouddetail_info", "1");
				}else {
					bundle.putString("response_grouddetail_info", "0");
				}	
				bundle.putInt("response_preferentialcollection", i);
				
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
		
	}
}
