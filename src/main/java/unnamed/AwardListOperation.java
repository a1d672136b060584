/*
 * Fetches the award list for one user and returns it as parcelable AwardInfo objects. execute
 * posts a getAwardList envelope that carries only the userId plus the AppUtils header fragment,
 * then parses the response head. On a zero code it reads body.list through Gson with
 * AwardListTypeToken. A non-zero code stores the error message instead, and in either case the
 * code is stored under bundle_extra_login.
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

public class AwardListOperation implements Operation {
	@Override
	public Bundle execute(Context context, Request request) {
		String userId = request.getString("userId");

		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");
		String commStr = AppUtils.buildRequestHeader(context);

		String requestStr = "{"
				+ "\"head\":{"
				+ "\"action\":\"" + "getAwardList"
				+ "\",\"resultCode\":\"" + "0"
				+ "\",\"errorMsg\":\"" + "OK!"
				+ "\"},\"body\":{"
				+ "\"data\":{"
				+ "\"userId\":\"" + userId
				+ "\"},"+commStr
				+ "}"
				+ "}";
		networkConnection.setPostText(requestStr);
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();

		String value = networkResponse.body;
		AppLog.logDebug("GiftBoxOperation", value);

		Bundle resultBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(value);
			if (jsonObject.has("head")) {
				String headValue = jsonObject.getString("head");
				Gson headGson = new Gson();
				ResponseHead head = headGson.fromJson(headValue,
						ResponseHead.class);
				int result_code = head.getResultcode();
				// Only a zero code reads body. A missing body or list then throws JSONException,
				// which is caught below, so the bundle holds neither the list nor the code.
				if(result_code==0){
					String awardList_value = jsonObject.getString("body");
					JSONObject awardList_object = new JSONObject(awardList_value);
					String awardList_list = awardList_object.getString("list");
					Gson awardList_gson = new Gson();
					List<AwardInfo> awardListOffers= awardList_gson.fromJson(awardList_list,
							new AwardListTypeToken(this).getType());
					// The cast holds because Gson builds an ArrayList for a List type.
					resultBundle.putParcelableArrayList("getAwardList", (ArrayList<? extends Parcelable>) awardListOffers);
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
