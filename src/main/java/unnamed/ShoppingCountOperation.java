/*
 * Posts the caller's JSON, passed under "json", and reads the cart goods count from the reply. The
 * code comes from getResultCode, or from getResultcode when that is null or empty. On code 0 the
 * body's "data" is parsed into GoodsCountData, and its count is both passed to the application's
 * setCityName and returned under "shoppingListcount". Otherwise the header's error message is
 * returned. In both cases the numeric code goes under "bundle_extra_login".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.jalnovia.skycover.TCApplication;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCountOperation implements Operation {

	public static Bundle resultBundle;

	@Override
	public Bundle execute(Context context, Request request) {

        NetworkConnection networkConnection = new NetworkConnection(context,
                "https://server.example/pmcs/masterController/ctrl.json");

		networkConnection.setPostText(request.getString("json"));
		networkConnection.setSslValidationEnabled(true);

		String responseBody = networkConnection.execute().body;

		resultBundle = new Bundle();

		try {

			JSONObject jsonObj = new JSONObject(responseBody);
			if (jsonObj.has("head")) {

				String headContent = jsonObj.getString("head");
				AppLog.logDebug("head", headContent);

				Gson gson = new Gson();
				ResponseHeader header = gson.fromJson(headContent,
						ResponseHeader.class);
				String resultCode = header.getResultCode();
				if (resultCode == null || resultCode.equals("")) {
					resultCode = header.getResultcode();
				}

				// A code that is null in both getters or not numeric makes parseInt throw
				// NumberFormatException, which the JSONException catch does not handle.
				int resultcode = Integer.parseInt(resultCode);

				if (resultcode == 0) {
					// 成功
					String body = jsonObj.getString("body");
					AppLog.logDebug("body", body);

					JSONObject bodyObj = new JSONObject(body);
					String dataObj = bodyObj.getString("data");
					GoodsCountData userData = gson.fromJson(dataObj, GoodsCountData.class);
                    TCApplication app = (TCApplication) context.getApplicationContext();
                    // Writing the count to the application object makes it readable outside the
                    // returned bundle.
                    app.setCityName(userData.getGoodsCount());

					resultBundle.putString("shoppingListcount",
							userData.getGoodsCount());


				} else {
					// 失败
					String errorMsg = header.getErrormsg();
					resultBundle.putString(
							"response_error_message", errorMsg);
				}

				resultBundle.putInt("bundle_extra_login", resultcode);

			}

		} catch (JSONException e) {
			// Malformed JSON stops processing, and the partly filled bundle is still returned.
			e.printStackTrace();
		}

		return resultBundle;
	}

}
