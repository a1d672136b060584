/*
 * Fetches the list of unpaid fees for one house. execute sends the house id as housecode in a
 * queryfee request, logs the reply, and reads the head's int code: on 0 the body's list becomes
 * FeeItem objects returned as a Parcelable ArrayList, otherwise the server message is returned.
 * The code is stored in both cases.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询欠费列表
 * 
 * 
 */
public class QueryFeeOperation implements Operation {

	@Override
	public Bundle execute(Context context, Request request) {

		// The house id is read under a roomoperation key, so callers must use that key rather than
		// one named after this class.
		String houseId = request.getString("roomoperation_houseid");
		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://api.service.example/pmcs/masterController/ctrl.json");
		String json = "{\"head\":{\"action\":\"queryfee\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"housecode\":\""+houseId+"\"}," + AppUtils.buildRequestHeader(context) + "}}";
		networkConnection.setPostText(json);
		Log.i("QueryFeeOperation", "{\"head\":{\"action\":\"queryroom\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{\"housecode\":\""+houseId+"\"}," + AppUtils.buildRequestHeader(context) + "}}");
		networkConnection.setSslValidationEnabled(true);
		NetworkConnection.ConnectionResult response = networkConnection.execute();
		String body = response.body;
		Log.i("QueryFeeOperation", body);
		Bundle bundle = new Bundle();
		try {
			JSONObject jsons = new JSONObject(body);
			if(jsons.has("head")){
				String headerStr = jsons.getString("head");
				Gson gson = new Gson();
				ResponseHead header = gson.fromJson(headerStr,
						ResponseHead.class);
				int resultCode = header.getResultcode();

				if (resultCode == 0) {
					String bodyStr = jsons.getString("body");
					JSONObject json_body = new JSONObject(bodyStr);
					String list =  json_body.getString("list");

					// QueryFeeTypeToken makes each list element a FeeItem; the ArrayList cast
					// below relies on Gson building an ArrayList for a List type.
					Type rootType = new QueryFeeTypeToken().getType();
					List<FeeItem> list_cellinfo = gson.fromJson(list, rootType);
					bundle.putParcelableArrayList("response_query_fee", (ArrayList<? extends Parcelable>) list_cellinfo);
				} else {
					String msg = header.getErrormsg();
					bundle.putString("response_error_message", msg);
				}
				// Stored on both paths; a reply without a head leaves the Bundle empty.
				bundle.putInt("bundle_extra_query_fee_list", resultCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
