/*
 * Sends the cart's selected items to the server for checking and turns the reply into a result
 * bundle. buildRequestJson reads the static cart list in ShoppingCartActivity and wraps each
 * selected item in its own CartOrder, under the "vefitygoods" action that buildHeader sets.
 * execute must copy userId from the request before building, because the builder reads that field.
 * On result code 0, a successTag of "1" reports success, and any other tag also returns the
 * server's list of CartOrder objects.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCheckOperation implements Operation {

	private static final String TAG = "ShoppingupdateDetailOperation";

	/**
	 * These fields are shared between execute and buildRequestJson; optType is fixed at "1" for
	 * this check.
	 */
	String userId = "";
	String optType = "1";

	@Override
	public Bundle execute(Context context, Request request) {

		userId = request.getString("shoppingupdate_operation_userId");

		String jsonReq = buildRequestJson(context);

		NetworkConnection networkConnection = new NetworkConnection(context,
				"https://server.example/pmcs/masterController/ctrl.json");
		networkConnection.setPostText(jsonReq);
		networkConnection.setSslValidationEnabled(true);

		String responseBody = networkConnection.execute().body;
		AppLog.logError(TAG, "shoppingcheck_result:" + responseBody);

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
					AppLog.logError(TAG, "data:" + dataObj);

					JSONObject dataObj2 = new JSONObject(dataObj);
					String successTag = dataObj2.getString("successTag");

					Type listType = new ShoppingCheckTypeToken(
							ShoppingCheckOperation.this).getType();
					// The list is parsed before the tag is examined, so a missing "list" key
					// throws JSONException even when successTag is "1".
					List<CartOrder> list = gson.fromJson(
							bodyObj.getString("list"), listType);

					if (successTag.equals("1")) {
						resultBundle.putString("success_result", "1");
					} else {
						resultBundle.putString("success_result", "0");
						// The cast relies on Gson building an ArrayList for a List target and on
						// CartOrder being Parcelable.
						resultBundle.putParcelableArrayList(
								"response_shopping_info",
								(ArrayList<? extends Parcelable>) list);
					}

				} else {
					// 失败
					String errorMsg = header.getErrormsg();
					resultBundle.putString(
							"response_error_message",
							errorMsg);
				}

				// The code is stored for both outcomes, so callers read the raw code from
				// "response_shoppingcheck".
				resultBundle.putInt(
						"response_shoppingcheck",
						resultCode);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultBundle;
	}

	private HeadBean buildHeader() {

		HeadBean head = new HeadBean();
		head.setAction("vefitygoods");
		head.setResultCode("0");
		head.setErrorMsg("OK");

		return head;
	}

	private String buildRequestJson(Context context) {

		List<CartOrder> allDatas = ShoppingCartActivity.cartItems;

		MessageEnvelope msgEnvelope = new MessageEnvelope();
		msgEnvelope.setHead(buildHeader());

		RequestBody requestObj = new RequestBody();
		CouponQuery queryObj = new CouponQuery();

		queryObj.setUserId(userId);
		queryObj.setOptType(optType);
		requestObj.setData(queryObj);
		requestObj.setDatastatic(AppUtils.buildStatisticInfo(context));

		List<CartOrder> list = new ArrayList<CartOrder>();
		// Flattens the cart: within each parent order, every child item whose selectStatus is "1"
		// becomes a separate CartOrder carrying publishId and count. For example, two orders
		// holding 3 and 2 items, with 1 and 2 of them selected, give a list of 3 entries.
		// selectStatus must be non-null, or equals throws.
		for (int i = 0; i < allDatas.size(); i++) {

			CartOrder parentOrder = allDatas.get(i);
			List<CartItem> orderItems = parentOrder.subList;

			for (int j = 0; j < orderItems.size(); j++) {

				if (orderItems.get(j).selectStatus.equals("1")) {
					CartOrder cart = new CartOrder();
					OrderHeader header = new OrderHeader();
					header.publishId = orderItems.get(j).publishId;
					header.count = orderItems.get(j).count;
					cart.setSubData(header);
					list.add(cart);
				}
			}
		}
		requestObj.setList(list);
		msgEnvelope.setBody(requestObj);

		return new Gson().toJson(msgEnvelope);
	}

}
