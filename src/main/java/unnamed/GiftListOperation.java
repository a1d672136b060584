/*
 * Loads one page of a user's gift exchange records from the backend. execute takes userId,
 * gift_type and the int pageNum from the Request, posts a getGiftList envelope, and logs both
 * request and reply. On a zero result code it parses body.list into GiftExchangeRecord objects
 * using GiftListTypeToken. Any other code stores the server message instead, and the code goes
 * under bundle_extra_login either way.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * List のオペレーション
 */
public class GiftListOperation implements Operation {
	private static final String CLASS_NAME = GiftListOperation.class.getSimpleName();

	/** @see com.foxykeep.datadroid.service.RequestService.Operation#execute(android.content.Context, com.foxykeep.datadroid.requestmanager.Request) */
	@Override
	public Bundle execute(Context context, Request request) {

		String userId = request.getString("userId");
		String gift_type = request.getString("gift_type");
		// Read with getInt, so the page number is sent as a quoted decimal string; for example, 3
		// becomes "pageNum":"3".
		int page_num = request.getInt("pageNum");


		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");
		String commStr = AppUtils.buildRequestHeader(context);

		// The header fragment from AppUtils follows the data object inside body, so it must
		// consist of JSON members for the request to parse.
		String requestStr = "{"
				+ "\"head\":{"
				+ "\"action\":\"" + "getGiftList"

                +"\",\"resultCode\":\"" + "0"
                + "\",\"errorMsg\":\"" + "OK!"

                + "\"},\"body\":{"
				+ "\"data\":{"
				+ "\"userId\":\"" + userId
				+ "\",\"giftType\":\"" + gift_type
				+ "\",\"pageNum\":\"" + page_num
				+ "\"},"+commStr
				+ "}"
				+ "}";
		networkConnection.setPostText(requestStr);
		AppLog.logDebug(CLASS_NAME,requestStr);
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();

		String value = networkResponse.body;
		AppLog.logDebug(CLASS_NAME, value);

		Bundle resultBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(value);
			// A reply without head, or text that is not JSON, leaves the bundle empty.
			if (jsonObject.has("head")) {
				String headValue = jsonObject.getString("head");
				Gson headGson = new Gson();
				ResponseHead head = headGson.fromJson(headValue,
						ResponseHead.class);
				int result_code = head.getResultcode();
				if(result_code==0){
					String giftList_value = jsonObject.getString("body");
					JSONObject giftList_object = new JSONObject(giftList_value);
					String giftList_list = giftList_object.getString("list");
					Gson giftList_gson = new Gson();
					List<GiftExchangeRecord> giftListOffers= giftList_gson.fromJson(giftList_list,
							new GiftListTypeToken(this).getType());
					// The cast holds because Gson builds an ArrayList when asked for a List type.
					resultBundle.putParcelableArrayList("getGiftList", (ArrayList<? extends Parcelable>) giftListOffers);
				}else{
					resultBundle.putString("response_error_message", head.getErrormsg());
				}
				resultBundle.putInt("bundle_extra_login",result_code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultBundle;
	}
}
