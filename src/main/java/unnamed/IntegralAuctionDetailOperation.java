/*
 * Loads one points-auction activity and its auction items by posting an integralAuctionDeatail
 * envelope with the activity and gift ids plus the shared request header. No connectivity check
 * comes before the call, and both the request and the raw response are logged. On result code 0,
 * body.data becomes an IntegralActivity and body.list becomes IntegralAuctionItem objects through
 * IntegralAuctionDetailTypeToken. Any other code stores the head's error message instead.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralAuctionDetailOperation implements Operation {
	private static final String TAG = IntegralAuctionDetailOperation.class
			.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {

		String activityId = request
				.getString("activityId");
		String giftId = request
				.getString("giftId");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		String postData = "{"
				+ "\"head\":{"
				+ "\"action\":\"integralAuctionDeatail\","
				+ "\"resultCode\":\"0\","
				+ "\"errorMsg\":\"OK!\""
				+ "},"
				+ "\"body\":{"
				+ "\"data\":{\"activityId\":\""
				+ activityId
				+ "\",\"giftId\":\""
				+ giftId
				+ "\"}," + AppUtils.buildRequestHeader(context) + "" + "}" + "}";
		networkConnection.setPostText(postData);
		AppLog.logDebug(TAG, postData);
		networkConnection.setSslValidationEnabled(true);

		String response = networkConnection.execute().body;
		AppLog.logDebug(TAG, response);
		Bundle bundle = new Bundle();

		try {
			JSONObject res=new JSONObject(response);
			if(res.has("head")) {
				String returnHead= res.getString("head");
				Gson gson=new Gson();
				ResponseHead head=gson.fromJson(returnHead, ResponseHead.class);
				int headCode = head.getResultcode();
				if (headCode == 0) {
					String strBody=res.getString("body");
					JSONObject resBody=new JSONObject(strBody);
					// data and list are both decoded before either is stored, so a missing list
					// leaves neither of them, nor the code, in the Bundle.
					IntegralActivity activity=gson.fromJson(resBody.getString("data"), IntegralActivity.class);
					List<IntegralAuctionItem> listitem = gson.fromJson(resBody.getString("list"),new IntegralAuctionDetailTypeToken(this).getType());
					
					bundle.putParcelableArrayList("intergralauction_detail_list_data",
							(ArrayList<IntegralAuctionItem>) listitem);
					bundle.putParcelable(
							"intergralauction_detail_data",
							activity);
				}else {
					String errorMsg=head.getErrormsg();
					bundle.putString("response_error_message", errorMsg);
				}
				// This is the same result-code key the exchange-list operation uses.
				bundle.putInt("bundle_extra_login", headCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
