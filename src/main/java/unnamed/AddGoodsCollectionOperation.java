/*
 * Sends a collect request for one goods item to the backend and reduces the reply to its result
 * code. execute reads four string extras from the Request, builds the JSON envelope with the
 * action from ApiConfig, posts it, then reads only the response head. The result bundle is also
 * kept in the static resultBundle. Each call replaces that field, so it holds the outcome of the
 * latest call.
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

/**
 *收藏添加のオペレーション
 */
public class AddGoodsCollectionOperation implements Operation {
	private static final String CLASS_NAME = AddGoodsCollectionOperation.class.getSimpleName();
	/**
	 * Shared by all instances; every execute assigns it a new Bundle before parsing and returns
	 * that same object.
	 */
	public static Bundle resultBundle;

	@Override
	public Bundle execute(Context context, Request request) {

		String userId = request.getString("goods_collection_userid");
		String goodsId = request.getString("goods_collection_goodsid");
		String collection_flag = request.getString("goods_collection_collection_flag");
		String publishId = request.getString("goods_collection_publishId");


		NetworkConnection networkConnection = new NetworkConnection(context, "https://backend.example/pmcs/masterController/ctrl.json");
		// The AppUtils fragment is appended after the data object inside body, so it has to be
		// JSON members. For userId u1, goodsId g2, flag 1 and publishId p3, data reads
		// {"userId":"u1","goodsId":"g2","collectFlag":"1","publishId":"p3"}.
		String requestStr = "{"
						+ "\"head\":{"
						+ "\"action\":\"" + ApiConfig.collectGoodsPath
						+ "\",\"resultCode\":\"" + "0"
						+ "\",\"errorMsg\":\"" + "OK!"

						+ "\"},\"body\":{"
						+ "\"data\":{"
						+ "\"userId\":\"" + userId
						+ "\",\"goodsId\":\"" + goodsId
						+ "\",\"collectFlag\":\"" + collection_flag
						+ "\",\"publishId\":\"" + publishId + "\"},"+AppUtils.buildRequestHeader(context)
						+ "}"
						+ "}";

		networkConnection.setPostText(requestStr);
		AppLog.logVerbose(CLASS_NAME,requestStr);
		networkConnection.setSslValidationEnabled(true);

		NetworkConnection.ConnectionResult networkResponse = networkConnection.execute();

		String value = networkResponse.body;
		AppLog.logDebug(CLASS_NAME, value);
		resultBundle = new Bundle();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(value);
			if (jsonObject.has("head")) {
				String headStr =  jsonObject.getString("head");
				ResponseHead head =  gson.fromJson(headStr, ResponseHead.class);
				int result_code = head.getResultcode();
				AppLog.logVerbose(CLASS_NAME,"code--------->"+result_code);
				// A non-zero code also stores the server message, and the code itself is stored in
				// both cases. A reply without head, or text that is not JSON, leaves the bundle
				// empty.
				if (result_code != 0) {
					String errorMsg = head.getErrormsg();
					resultBundle.putString("response_error_message", errorMsg);
				}
				resultBundle.putInt("response_add_goods_collection", result_code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultBundle;
	}
}
