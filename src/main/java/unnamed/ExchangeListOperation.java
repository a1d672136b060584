/*
 * Queries one page of gifts that can be exchanged for points. It posts a queryExchangeList
 * envelope with user, page, cell and type plus the shared request header, then unpacks the reply.
 * Unlike the appointment operations, it makes no connectivity check first, and it logs both the
 * request and the raw response. On result code 0, the body's data object supplies
 * availableIntegral and body.list becomes IntegralGift objects via ExchangeListTypeToken. On any
 * other code, the head's error message is stored instead.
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

public class ExchangeListOperation implements Operation {
	private static final String TAG = ExchangeListOperation.class
			.getSimpleName();

	@Override
	public Bundle execute(Context context, Request request) {

		String userId = request
				.getString("userId");
		String cellId = request
				.getString("cellId");
		String pageNum = request
				.getString("pageNum");
		String type = request
				.getString("integral_type");

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		// The text from buildRequestHeader is spliced in after the data object as a further member
		// of body, so it has to be bare member text for the envelope to parse.
		String postData = "{" + "\"head\":{"
				+ "\"action\":\"queryExchangeList\"," + "\"resultCode\":\"0\","
				+ "\"errorMsg\":\"OK!\"" + "},"+ "\"body\":{"
				+ "\"data\":{"
				+ "\"userId\":\""
				+ userId
				+ "\","
				+ "\"pageNum\":\""
				+ pageNum
				+ "\","
				+ "\"cellId\":\""
				+ cellId
				+ "\","
				+ "\"type\":\"" + type + "\"" + "}," + AppUtils.buildRequestHeader(context) + ""+ "}" + "}";
		networkConnection.setPostText(postData);
		AppLog.logDebug(TAG,  postData);
		networkConnection.setSslValidationEnabled(true);

		String response = networkConnection.execute().body;
		AppLog.logDebug(TAG,  response);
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
					// data arrives as a string and is parsed again, because availableIntegral sits
					// inside it while the list sits beside it in body.
					String strdata = resBody.getString("data");
					
					JSONObject obj=new JSONObject(strdata);
					String availableIntegral=obj.getString("availableIntegral");
					List<IntegralGift> listitem = gson.fromJson(resBody.getString("list"),new ExchangeListTypeToken(this).getType());
					bundle.putParcelableArrayList("queryExchangeList",
							(ArrayList<IntegralGift>) listitem);
					bundle.putString(
							"availableIntegral",
							availableIntegral);
				}else {
					String errorMsg=head.getErrormsg();
					bundle.putString("response_error_message", errorMsg);
				}
				// The code is stored for both outcomes, but is skipped when parsing throws before
				// this point.
				bundle.putInt("bundle_extra_login", headCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bundle;
	}

}
