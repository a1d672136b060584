/*
 * Fetches one page of the goods a user has collected. execute reads userId, pagenum and pagecount
 * as strings, posts them with the ApiConfig action, and parses the head through ResponseHeader,
 * accepting either code spelling. A zero code leads to body.list being parsed into
 * GoodsCollectItem objects and stored as a Serializable. Any other code stores the server message.
 * The bundle is also held in the public static resultBundle, which every call replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 収集リストのオペレーション
 */
public class GoodsCollectionListOperation implements Operation {
	public static final String CLASS_NAME = GoodsCollectionListOperation.class.getSimpleName();
	public static Bundle resultBundle;

	@Override
	public Bundle execute(Context context, Request request) {
		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");

		String userId = request.getString("goods_collect_userid");
		String pagenum = request.getString("goods_collect_pagenum");
		String pagecount = request.getString("goods_collect_pagecount");

		// Here each data member ends with its own comma. For userId u1, page 2 and count 10, data
		// reads {"userId":"u1","pagenum":"2","pagecount":"10"}, and the AppUtils fragment follows
		// it within body.
		String requestStr = "{"
				+ "\"head\":{"
				+ "\"action\":\"" + ApiConfig.obtainCollectGoodsListPath
				+ "\",\"resultCode\":\"" + "0"
				+ "\",\"errorMsg\":\"" + "OK!"
				+ "\"},\"body\":{"
				+ "\"data\":{"
				+ "\"userId\":\"" + userId + "\","
				+ "\"pagenum\":\"" + pagenum + "\","
				+ "\"pagecount\":\"" + pagecount + "\"},"+AppUtils.buildRequestHeader(context)+ "}"
				+ "}";

		networkConnection.setPostText(requestStr);
		AppLog.logVerbose(CLASS_NAME,requestStr);
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();

		String value = networkResponse.body;
		AppLog.logVerbose(CLASS_NAME,"body------->" + value);

		resultBundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(value);
			if (jsonObject.has("head")) {
				String headStr = jsonObject.getString("head");
				AppLog.logDebug("head", headStr);
				Gson gson = new Gson();
				ResponseHeader head = gson.fromJson(headStr, ResponseHeader.class);

				// Falls back to getResultcode when getResultCode is null or empty. If both are
				// missing, parseInt throws NumberFormatException, which is not caught here.
				String resultCodeStr = head.getResultCode();
				if (resultCodeStr == null || resultCodeStr.equals("")) {
					resultCodeStr = head.getResultcode();
				}
				int resultCode = Integer.parseInt(resultCodeStr);

				if (resultCode == 0) {
					String bodyJson = jsonObject.getString("body");
					JSONObject jsonObject1 = new JSONObject(bodyJson);
					String parentsList = jsonObject1.getString("list");
					List<GoodsCollectItem> groups = gson.fromJson(
							parentsList, new GoodsCollectionListTypeToken(this).getType());
					resultBundle.putSerializable("response_get_goods_collection_list", (Serializable) groups);
				} else {
					String resultMsg = head.getErrormsg();
					resultBundle.putString("response_error_message", resultMsg);
				}
				// Stored for both outcomes, but skipped when body or list is missing, because the
				// JSONException is thrown first.
				resultBundle.putInt("bundle_extra_login", resultCode);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}

}
