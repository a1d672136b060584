/*
 * Posts a caller-built JSON request for group-buying deals and returns the deals as a parcelable
 * list. execute sends the Request's json unchanged, prints it, and parses the reply head with
 * PreferentialResponseHeader. On a zero code it reads body.data only for logging and parses
 * body.list into GroupBuyingDeal objects. For other codes no error message is stored, only the
 * code under response_groud.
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
 * 商品リストをリクエストする
 */
public class GroupBuyingListOperation implements Operation {
	@Override
	public Bundle execute(Context context, Request request) {

		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");
		String json = request.getString("json");
		networkConnection.setPostText(json);
		System.out.println(json);
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();

		String value = networkResponse.body;
		AppLog.logError("GroudOperation", "groud_result:" + value);

		Bundle resultBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(value);
			if (jsonObject.has("head")) {
				String groudValue = jsonObject.getString("head");
				AppLog.logError("GroudOperation", "head:" + groudValue);
				Gson groudGson = new Gson();
				PreferentialResponseHeader groudhead = groudGson.fromJson(groudValue,
							PreferentialResponseHeader.class);
				int result_code = groudhead.getResultCode();
					//请求成功
					if(result_code==0) {
						String bodyValue = jsonObject.getString("body");
						JSONObject bodyObject = new JSONObject(bodyValue);
						// The data member is required even though it is only logged. If body lacks
						// it, getString throws, and both the list and the code are left out.
						String dataValue = bodyObject.getString("data");
						AppLog.logError("GroudOperation", "data:" + dataValue);
						String listValue = bodyObject.getString("list");
						Gson bodyGson = new Gson();
						List<GroupBuyingDeal> groudlist = bodyGson.fromJson(listValue,
								new GroupBuyingListTypeToken(this).getType());
						// The same key is used by the detail and collect operations, but here it
						// holds an ArrayList. The cast holds because Gson builds an ArrayList for
						// a List type.
						resultBundle.putParcelableArrayList("response_grouddetail_info", (ArrayList<? extends Parcelable>) groudlist);
					}
					resultBundle.putInt("response_groud", result_code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultBundle;
	}

}
