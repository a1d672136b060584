/*
 * Fetches the user's shopping cart. execute builds a "shoppingList" request as text, quoting the
 * user id with JSONObject.quote and appending the common fields from AppUtils.buildRequestHeader,
 * then posts it. On result code 0 it returns the goods and freight amounts from body.data,
 * together with the body's "list" parsed into CartOrder objects. Otherwise it returns the header's
 * error message. Whenever the reply has a head, the code is stored under "response_shopping".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingListOperation implements Operation {

	private static final String TAG = "ShoppingDetailOperation";

	@Override
	public Bundle execute(Context context, Request request) {

		String userId = request.getString("shopping_operation_userId");

		// JSONObject.quote adds the surrounding quotes and escapes quotes and backslashes, so an
		// id such as a"b still gives valid JSON. Whatever buildRequestHeader returns is placed
		// between "data" and the closing braces, so it must consist of JSON members.
		String jsonReq = "{\"head\":{\"action\":\"shoppingList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},"
				+ "\"body\":{\"data\":{\"userId\":" + JSONObject.quote(userId) + " },"
				+ AppUtils.buildRequestHeader(context) + "}}";

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://server.example/pmcs/masterController/ctrl.json");

		StringBuilder mBuilder = new StringBuilder();
		mBuilder.append("{\"head\":{\"action\":\"shoppingList\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},");
		mBuilder.append("\"body\":{\"data\":{\"userId\":\"" + userId + "\"},");
		mBuilder.append(AppUtils.buildRequestHeader(context)+"}}");
		
		System.out.println("ShoppingOperation request"+mBuilder.toString());
		networkConnection.setPostText(jsonReq);
		networkConnection.setSslValidationEnabled(true);

		String responseBody = networkConnection.execute().body;
		AppLog.logError(TAG, "shopping_result:" + responseBody);

		Bundle resultBundle = new Bundle();
		try {

			JSONObject jsonObj = new JSONObject(responseBody);
			if (jsonObj.has("head")) {

				String headContent = jsonObj.getString("head");
				AppLog.logError(TAG, "head:" + headContent);

				Gson gson = new Gson();
				PreferentialResponseHeader header = gson.fromJson(headContent,
						PreferentialResponseHeader.class);
				int resultCode = header.getResultCode();

				if (resultCode == 0) {

					// 成功
					String body = jsonObj.getString("body");
					JSONObject bodyObj = new JSONObject(body);
					String dataObj = bodyObj.getString("data");
					JSONObject dataObj2 = new JSONObject(dataObj);
					// The amounts are read with getString, so a numeric value comes back as text.
					// A missing key throws JSONException and skips the rest.
					String goodsAmount = dataObj2.getString("goodsAmount");
					String freightAmount = dataObj2.getString("freightAmount");

					Type listType = new ShoppingListTypeToken(
							ShoppingListOperation.this).getType();
					// ShoppingListTypeToken supplies the generic List<CartOrder> type, which a
					// plain class literal cannot express.
					List<CartOrder> list = gson.fromJson(
							bodyObj.getString("list"), listType);
					resultBundle
							.putParcelableArrayList(
									"response_shopping_info",
									(ArrayList<? extends Parcelable>) list);
					resultBundle.putString("goodsAmount", goodsAmount);
					resultBundle.putString("freightAmount", freightAmount);

				} else {
					// 失败
					String errorMsg = header.getErrormsg();
					resultBundle.putString(
							"response_error_message", errorMsg);
				}

				resultBundle.putInt("response_shopping",
						resultCode);

			}

		} catch (JSONException e) {
			// Malformed reply JSON ends parsing here, and the bundle is returned with whatever was
			// already set.
			e.printStackTrace();
		}

		return resultBundle;
	}

}
