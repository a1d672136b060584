/*
 * Fetches the group-buying filter categories. execute posts an envelope with the ApiConfig
 * classify action and an empty data object, then parses the head with ResponseHead. On a zero code
 * it stores body.list twice: as parsed FilterCategory objects and as the raw JSON text. Otherwise
 * it stores the error message. The static resultBundle is replaced on every call.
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
 *ソートリストのオペレーション
 */
public class GroupBuyingSortOperation implements Operation {
	private static final String CLASS_NAME = GroupBuyingSortOperation.class.getSimpleName();
	public static Bundle resultBundle;

	@Override
	public Bundle execute(Context context, Request request) {
		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");

		// Takes nothing from the Request. The data object is always {}, and the AppUtils fragment
		// follows it within body.
		String requestStr = "{"
						+ "\"head\":{"
						+ "\"action\":\"" + ApiConfig.obtainTuangouClassifyPath
						+ "\",\"resultCode\":\"" + "0"
						+ "\",\"errorMsg\":\"" + "OK!"
						+ "\"},\"body\":{"
						+ "\"data\":{"
						+ "},"+AppUtils.buildRequestHeader(context)+"}"
						+ "}";

		networkConnection.setPostText(requestStr);
		System.out.println(requestStr);
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();
		String value = networkResponse.body;
		AppLog.logDebug(CLASS_NAME,value);

		resultBundle = new Bundle();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(value);
			if (jsonObject.has("head")) {
				String headStr = jsonObject.getString("head");
				ResponseHead head = gson.fromJson(headStr, ResponseHead.class);
				int resultCode = head.getResultcode();
				if (resultCode != 0) {
					String resultMsg = head.getErrormsg();
					resultBundle.putString("response_error_message", resultMsg);
				}else {

					String bodyJson = jsonObject.getString("body");
					String parentsListStr = new JSONObject(bodyJson).getString("list");
					// This empty list is replaced by the Gson result on the next line.
					List<FilterCategory> filterLists = new ArrayList<FilterCategory>();
					filterLists = gson.fromJson(parentsListStr,
							new GroupBuyingSortTypeToken(this).getType());
					resultBundle.putParcelableArrayList("response_groupbuying_sort_data", (ArrayList<? extends Parcelable>) filterLists);
					resultBundle.putString("response_groupbuying_sort_json", parentsListStr);
				}

				// Stored after either branch, unless body or list was missing, which throws before
				// this point.
				resultBundle.putInt("response_groupbuying_sort", resultCode);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}
}
